/*
 * Translates configuration events in the filter category into filter administration calls, keyed
 * by the node's name attribute. Event ids 0 and 1 both install or update the filter with the
 * node's parameters, id 2 removes it, and any other id is only logged. Failures of type
 * EHLInternalException are logged through FrameworkLog rather than passed to the caller.
 */
package com.torvatec.ehl2.administration;

import com.torvatec.ehl2.FrameworkLog;
import com.torvatec.ehl2.configuration.ConfigEvent;
import com.torvatec.ehl2.spi.exception.EHLInternalException;

import java.util.Map;

public class FilterConfigurationEventListenerAdapter extends ConfigAdapter {
    private FilterAdministration filterAdministration = null;

    public FilterConfigurationEventListenerAdapter(FilterAdministration filterAdministration) {
        super(new String[] { "filter" });
        this.filterAdministration = filterAdministration;
    }

    public void configurationNodeChanged(ConfigEvent evt) {
        try {
            String fName = evt.getConfigNode().getString("name");
            // The parameters are read for every event, removal included, though only the install
            // paths use them.
            Map params = evt.getConfigurationNodeParameters();
            switch (evt.getEventId()) {
                case 0:
                    filterAdministration.installOrUpdateFilter(fName, params);
                    break;
                case 1:
                    filterAdministration.installOrUpdateFilter(fName, params);
                    break;
                case 2:
                    filterAdministration.removeFilter(fName);
                    break;

                default:
                    FrameworkLog.log("[FilterConfigurationEventListenerAdapter.configurationNodeChanged] Unknown event id '" + evt.getEventId() + "' (no action taken)", null);
            }
        } catch (EHLInternalException eie) {
            FrameworkLog.log("[FilterConfigurationEventListenerAdapter.configurationNodeChanged] Exception while trying to install or update Filter", eie);
        }
    }
}
