package com.torvatec.swt.fstool.psdz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.swt.fstool.core.DataModel;
import com.torvatec.swt.fstool.services.SwtJobs;
import com.torvatec.swt.fstool.services.SwtServiceGetConnectionInfo;
import com.torvatec.swt.fstool.services.SwtServiceCloseConnection;
import com.torvatec.swt.fstool.services.SwtServiceOpenConnection;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.stream.Stream;

import javax.swing.JTextArea;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import vehicle.Vehicle;

/**
 * FsTool's psdz mode: the service classes that the window's buttons call list the engine's targets
 * in a root folder holding the stand-in vehicle's ODX, open a connection through the engine to the
 * stand-in vehicle, read its VIN and close the connection again.
 */
class PsdzModeTest {

    static final ResourceBundle RB = ResourceBundle.getBundle("messages");
    Vehicle vehicle;

    @AfterEach
    void shutdown() throws Exception {
        Registry.shutdown();
        if (vehicle != null) {
            vehicle.close();
        }
    }

    @Test
    void opensRunsAJobAndClosesThroughTheEngine(@TempDir Path root) throws Exception {
        Properties settings = new Properties();
        settings.setProperty("vehicle.address", "127.0.0.1");
        settings.setProperty("vehicle.hsfz.port", "6801");
        settings.setProperty("vehicle.doip.port", "-1");
        settings.setProperty("vehicle.discovery.port", "-1");
        vehicle = new Vehicle(settings);
        Path mapping = Files.createDirectories(root.resolve("psdzdata/mapping"));
        for (String name : new String[] {"brref.xml", "cvnpos.xml", "fcfnlist.xml", "blmap.xml"}) {
            Files.copy(getClass().getResourceAsStream("/com/torvatec/psdz/pdx/standin/mapping/" + name + ".001_000_000"),
                    mapping.resolve(name));
        }
        Path odx = Files.createDirectories(root.resolve("psdzdata/mainseries/STANDIN/odx/dist")).getParent();
        Path src = new File(getClass().getResource("/com/torvatec/prodias/odx/standin/src").toURI()).toPath();
        try (Stream<Path> files = Files.walk(src)) {
            for (Path f : (Iterable<Path>) files::iterator) {
                Files.copy(f, odx.resolve("src").resolve(src.relativize(f).toString()));
            }
        }

        DataModel dm = DataModel.getInstance();
        dm.setCommMode(1);
        dm.setPsdzRootDir(root.toString());
        JTextArea area = new JTextArea();
        new SwtServiceGetConnectionInfo(dm, area, null).execute();
        assertEquals("STANDIN / STANDIN", dm.getConnectionInfos()[0].getProjectName() + " / "
                + dm.getConnectionInfos()[0].getVehicleInfo(), area.getText());
        dm.setConnectionInfo(dm.getConnectionInfos()[0]);
        dm.setConnectionUrl("127.0.0.1");
        dm.setConnectionPort(6801);
        dm.setPsdzBusname("ETHERNET");
        dm.setDiagAddress(0x12);
        dm.setBaseVariant("ENGINE");
        dm.setApplicationNumber(1);
        dm.setUpgradeIndex(0);

        new SwtServiceOpenConnection(dm, area, null).execute();
        assertTrue(dm.isConnectionOpened(), area.getText());
        area.setText("");
        new SwtJobs(dm, area, null).execute(new String[] {"GET_VIN"});
        String jobs = area.getText();
        new SwtServiceCloseConnection(dm, area, null).execute();
        assertFalse(dm.isConnectionOpened(), area.getText());
        assertTrue(jobs.endsWith(RB.getString("message.execute.job.ok") + "\n"), jobs);
        assertEquals("TESTVIN0000000001", dm.getVin());
    }
}
