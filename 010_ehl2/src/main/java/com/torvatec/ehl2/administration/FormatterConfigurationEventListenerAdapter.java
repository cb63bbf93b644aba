/*
 * Translates configuration events in the formatter category into formatter administration calls,
 * keyed by the node's name attribute. Id 1 installs or updates, id 2 removes, and any other id is
 * only logged. Failures of type EHLInternalException are logged through FrameworkLog and not
 * rethrown.
 */
package com.torvatec.ehl2.administration;

import com.torvatec.ehl2.FrameworkLog;
import com.torvatec.ehl2.configuration.ConfigEvent;
import com.torvatec.ehl2.spi.exception.EHLInternalException;

public class FormatterConfigurationEventListenerAdapter extends ConfigAdapter {
    private FormatterAdministration formatterAdministration = null;

    public FormatterConfigurationEventListenerAdapter(FormatterAdministration formatterAdministration) {
        super(new String[] { "formatter" });
        this.formatterAdministration = formatterAdministration;
    }

    public void configurationNodeChanged(ConfigEvent evt) {
        try {
            String formatterName = evt.getConfigNode().getString("name");
            switch (evt.getEventId()) {
                case 0:
                    // recreate
                    formatterAdministration.removeFormatter(formatterName);
                    // Because removal comes first, installOrUpdateFormatter takes its create path
                    // once the pool has dropped the entry, so the type entry is applied again;
                    // without the removal the existing formatter would only have its parameters
                    // updated.
                    formatterAdministration.installOrUpdateFormatter(formatterName, evt.getConfigurationNodeParameters());
                    break;
                case 1:
                    formatterAdministration.installOrUpdateFormatter(formatterName, evt.getConfigurationNodeParameters());
                    break;
                case 2:
                    formatterAdministration.removeFormatter(formatterName);
                    break;
                default:
                    FrameworkLog.log(
                        "[FormatterConfigurationEventListenerAdapter.configurationNodeChanged] Unknown event id '" + evt.getEventId() + "' (no action taken)",
                        null);
            }
        } catch (EHLInternalException eie) {
            FrameworkLog.log("[FormatterConfigurationEventListenerAdapter.configurationNodeChanged] Exception while trying to install or update Formatter", eie);
        }
    }
}
