package com.torvatec.psdz.programming.behaviour;

import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.programming.behaviour.impl.ProgrammingIkBAImpl;

/**
 * Execution of a TAL of one vehicle variant (IK): no SVT, FA, FDL or VIN of the vehicle, default execution config.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = ProgrammingIkBAImpl.class)
public interface ProgrammingIkBA {

    /**
     * Starts the execution of the TAL and returns its execution id.
     */
    String executeAsync(ConnectionSessionData pConnectionSessionData, TAL pTAL);
}
