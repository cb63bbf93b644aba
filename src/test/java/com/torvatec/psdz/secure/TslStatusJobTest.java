package com.torvatec.psdz.secure;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.Programming;
import com.torvatec.psdz.api.ServiceLocator;
import com.torvatec.psdz.api.data.msm.MSMResultF11;
import com.torvatec.psdz.api.data.msm.MSMVersion;
import com.torvatec.psdz.api.data.msm.TSLState;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.pdx.StandInContainer;

import java.nio.file.Path;
import java.util.Properties;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import vehicle.Vehicle;

/**
 * The status of the vehicle's trust list (TSL) as the master security module reports it, read
 * through the engine's programming facade as the desktop does.
 */
class TslStatusJobTest {

    @TempDir
    Path mDir;

    private Vehicle mVehicle;
    private Connection mConnection;

    @BeforeEach
    void connect() throws Exception {
        Properties settings = new Properties();
        settings.setProperty("vehicle.hsfz.port", "6801");
        settings.setProperty("vehicle.doip.port", "-1");
        settings.setProperty("vehicle.discovery.port", "-1");
        mVehicle = new Vehicle(settings);
        mConnection = StandInContainer.importAndConnect(mDir);
    }

    @AfterEach
    void shutdown() throws Exception {
        try {
            if (mConnection != null) {
                mConnection.close();
            }
        } finally {
            Registry.shutdown();
            mVehicle.close();
        }
    }

    @Test
    void theMasterSecurityModuleReportsItsTslStatus() {
        MSMResultF11 status = ServiceLocator.locate(Programming.class).msm_F11_readStatus(mConnection);

        assertEquals(MSMVersion.ELEVEN, status.getMsmVersion());
        assertTrue(status.isMsmCertificatePresent());
        assertEquals(TSLState.None, status.getMsmTslState());
    }
}
