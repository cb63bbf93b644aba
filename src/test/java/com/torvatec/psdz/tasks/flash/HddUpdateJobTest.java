package com.torvatec.psdz.tasks.flash;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import backend.BackendServer;
import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.HDDDownloadStatus;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.facade.connection.ConnectionBF;
import com.torvatec.psdz.pdx.StandInContainer;
import com.torvatec.psdz.tasks.flash.jobs.HddUpdateJobsBCI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import vehicle.Vehicle;

/**
 * The engine's HDD update jobs hand the ECU the URL of its navigation data (the stand-in HDD update
 * server on loopback serving a data file made for the try): the ECU loads it, and the engine's
 * status check sees the download finished.
 */
class HddUpdateJobTest {

    @TempDir
    Path mDir;

    @Test
    void startedUpdateLoadsTheDataFromTheUrl() throws Exception {
        Properties settings = new Properties();
        settings.setProperty("vehicle.hsfz.port", "6801");
        settings.setProperty("vehicle.doip.port", "-1");
        settings.setProperty("vehicle.discovery.port", "-1");
        byte[] navigation = "navigation data of the try".getBytes(StandardCharsets.US_ASCII);
        Files.write(mDir.resolve("navd.bin"), navigation);
        System.setProperty("backend.hdd.dir", mDir.toString());
        BackendServer server = BackendServer.start(0);
        Vehicle vehicle = new Vehicle(settings);
        Connection connection = null;
        try {
            connection = StandInContainer.importAndConnect(mDir);
            HddUpdateJobsBCI jobs = Registry.getInstance().get(HddUpdateJobsBCI.class,
                    ConnectionBF.unwrapConnectionInternal(connection).getConnectionSessionData());
            ECUIdentifier body = new ECUIdentifier(new DiagAddress(0x40), "BODY");

            HDDDownloadStatus status = jobs.startEcuHddUpdate(body, new SGBMID(ProcessClass.PC_NAVD, 0x4E40, 1, 0, 0),
                    "http://127.0.0.1:" + server.getPort() + "/hdd/navd.bin");
            for (int i = 0; i < 100 && status != HDDDownloadStatus.DLFIN; i++) {
                Thread.sleep(50);
                status = jobs.checkEcuHddUpdate(body).getStatus();
            }
            assertEquals(HDDDownloadStatus.DLFIN, status);
            assertArrayEquals(navigation, vehicle.getEcu(0x40).getHddData());
        } finally {
            server.stop();
            System.clearProperty("backend.hdd.dir");
            try {
                if (connection != null) {
                    connection.close();
                }
            } finally {
                Registry.shutdown();
                vehicle.close();
            }
        }
    }
}
