/*
 * Implements ClassLoadingBA by passing each call straight to one of two collaborators. Class
 * loading adjustment goes to the configuration, and the setup and release of NCD vehicle
 * operations go to NcdVehicleOperationsBA. Both collaborators come in through the constructor, and
 * the class holds no other state.
 */
package com.torvatec.psdz.coding.coding2.ba.impl;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.coding.coding2.ba.ClassLoadingBA;
import com.torvatec.psdz.coding.common.ba.NcdVehicleOperationsBA;

public class ClassLoadingBAImpl implements ClassLoadingBA
{
    private final ConfigurationBCI mConfiguration;
    private final NcdVehicleOperationsBA mVehicleOperations;

    /**
     * Stores both collaborators as given, with no null check.
     */
    public ClassLoadingBAImpl(ConfigurationBCI pConfiguration, NcdVehicleOperationsBA pVehicleOperations)
    {
        mConfiguration = pConfiguration;
        mVehicleOperations = pVehicleOperations;
    }

    @Override
    public void prepareCodesyslib()
    {
        mConfiguration.adjustCodeSysLibClassLoading();
    }

    @Override
    public void prepareNcdVehicleOperations(ConnectionInternal pConnection, ECUIdentifier pEcuId)
    {
        // Passes the connection and ECU identifier unchanged; callers pair this with
        // releaseNcdVehicleOperations once they have finished.
        mVehicleOperations.init(pConnection, pEcuId);
    }

    @Override
    public void releaseNcdVehicleOperations()
    {
        mVehicleOperations.release();
    }
}
