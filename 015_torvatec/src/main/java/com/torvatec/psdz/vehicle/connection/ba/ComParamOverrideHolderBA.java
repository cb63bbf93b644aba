/*
 * Keeps the overridden com-parameters for one session, through the session-scoped
 * ComParamOverrideHolderBAImpl. Callers store a parsed set, read it back whole, look up one
 * parameter by link and parameter name, or delete the set.
 */
package com.torvatec.psdz.vehicle.connection.ba;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.vehicle.connection.ba.impl.ComParamOverrideHolderBAImpl;
import com.torvatec.psdz.vehicle.connection.data.odxoverride.ComParameterToOverride;
import com.torvatec.psdz.vehicle.connection.data.odxoverride.OverridenComParameters;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = ComParamOverrideHolderBAImpl.class)
public interface ComParamOverrideHolderBA {

    OverridenComParameters getOverrideComParameters();

    /**
     * ReadComParametersForEcuBA calls this only after finding the stored set non-null and
     * non-empty, and treats a null result as no override.
     */
    ComParameterToOverride getComParameterToOverride(String pLinkName, String pComParamName);


    void updateOverrideComParameters(OverridenComParameters pOverridenComParameters);

    void deleteOverridenComParameters();
}
