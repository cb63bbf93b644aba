package com.torvatec.psdz.secure;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvatec.psdz.api.Configuration;
import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.Connections;
import com.torvatec.psdz.api.Programming;
import com.torvatec.psdz.api.ServiceLocator;
import com.torvatec.psdz.api.data.msm.MSMResultF11;
import com.torvatec.psdz.api.data.msm.MSMVersion;
import com.torvatec.psdz.api.data.msm.TSLState;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.pam.DServerConfigurator;
import com.torvatec.psdz.pdx.StandInContainer;
import com.torvatec.psdz.system.pdximport.bci.PdxImportBCI;
import com.torvatec.prodias.execution.DefaultDServerConfigurator;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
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
        File data = Files.createDirectories(mDir.resolve("data")).toFile();
        Registry.getInstance().get(PdxImportBCI.class).importPDX(data, new File[] {StandInContainer.write(mDir)}, false,
                false, null);
        ServiceLocator.locate(Configuration.class).setRootDirectory(data);
        File odxRoot = new File(getClass().getResource("/com/torvatec/prodias/odx/standin/src").toURI()).getParentFile();
        ((DefaultDServerConfigurator) Registry.getInstance().get(DServerConfigurator.class))
                .addProjectRoot("S15A_24_03_500", new File(odxRoot, "dist").getPath());
        mConnection = Connections.buildEthernet(URI.create("tcp://127.0.0.1:6801"))
                .additionalTransmissionTimeout(0).project("S15A_24_03_500").vehicleInfoSpec("STANDIN").open();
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
