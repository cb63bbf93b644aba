/*
 * Singleton contract with NcdVehicleOperationsBAImpl as its implementation, for running named jobs
 * against an ECU over a connection.
 */
package com.torvatec.psdz.coding.common.ba;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.coding.common.ba.impl.NcdVehicleOperationsBAImpl;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

import java.util.Map;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = NcdVehicleOperationsBAImpl.class)
public interface NcdVehicleOperationsBA {

    /**
     * Parameters are a map of name to value, and results come back the same way as name to Object.
     */
    Map<String, Object> executeAsamJob(String jobName, Map<String, ?> parameters);

    /**
     * Binds the connection object and the target ECU identifier that the jobs use.
     */
    void init(ConnectionInternal connectionObject, ECUIdentifier regSgItem);

    /**
     * The counterpart of init; it takes no arguments.
     */
    void release();
}
