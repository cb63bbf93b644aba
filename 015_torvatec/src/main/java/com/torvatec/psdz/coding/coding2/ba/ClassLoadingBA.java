package com.torvatec.psdz.coding.coding2.ba;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.coding.coding2.ba.impl.ClassLoadingBAImpl;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

/**
 * One shared instance serves all callers, so vehicle operations prepared here stay set up until
 * releaseNcdVehicleOperations is called; pair the two calls around each use.
 */
@RegistryTypeInternal(implementor = ClassLoadingBAImpl.class, scope = ServiceConfiguration.ServiceScope.SINGLETON)
public interface ClassLoadingBA {
    /**
     * Adjusts the class loading for the codesyslib.
     */
    void prepareCodesyslib();

    /**
     * Initializes the vehicle operations for NCD pipeline.
     *
     * @param pConnection the connection
     * @param pEcuId ecu identifier
     */
    void prepareNcdVehicleOperations(ConnectionInternal pConnection, ECUIdentifier pEcuId);

    /**
     * Release the vehicle operations instance after usage.
     */
    void releaseNcdVehicleOperations();
}
