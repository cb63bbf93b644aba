package com.torvatec.swt.fstool.psdz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.internal.Header;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.swt.fstool.core.DataModel;
import com.torvatec.swt.fstool.core.Fsc;
import com.torvatec.swt.fstool.services.SwtFunctionActivateStore;
import com.torvatec.swt.fstool.services.SwtFunctionGetStatus;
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
 * stand-in vehicle, run the SWT jobs through the engine's SWT diagnostic services and close the
 * connection again.
 */
class PsdzModeTest {

    static final ResourceBundle RB = ResourceBundle.getBundle("messages");
    Vehicle vehicle;

    @AfterEach
    void shutdown() throws Exception {
        if (DataModel.getInstance().isConnectionOpened()) {
            new SwtServiceCloseConnection(DataModel.getInstance(), new JTextArea(), null).execute();
        }
        Registry.shutdown();
        if (vehicle != null) {
            vehicle.close();
        }
    }

    /** Lists the engine's targets in a root folder holding the stand-in vehicle's ODX and opens a connection to ENGINE. */
    DataModel open(Path root, JTextArea area) throws Exception {
        return open(root, area, new Properties());
    }

    DataModel open(Path root, JTextArea area, Properties settings) throws Exception {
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
        return dm;
    }

    /** Runs the jobs the way the window's job buttons do and returns what they displayed. */
    static String run(DataModel dm, JTextArea area, String... jobs) {
        area.setText("");
        new SwtJobs(dm, area, null).execute(jobs);
        return area.getText();
    }

    @Test
    void opensRunsAJobAndClosesThroughTheEngine(@TempDir Path root) throws Exception {
        JTextArea area = new JTextArea();
        DataModel dm = open(root, area);
        String jobs = run(dm, area, "GET_VIN");
        new SwtServiceCloseConnection(dm, area, null).execute();
        assertFalse(dm.isConnectionOpened(), area.getText());
        assertTrue(jobs.endsWith(RB.getString("message.execute.job.ok") + "\n"), jobs);
        assertEquals("TESTVIN0000000001", dm.getVin());
    }

    @Test
    void readsTheSwtStateOfTheEcu(@TempDir Path root) throws Exception {
        JTextArea area = new JTextArea();
        DataModel dm = open(root, area);
        String text = run(dm, area, "GET_FSC", "GET_FSCS_CERT", "GET_SIG_CERT", "GET_ROOT_CERT", "GET_STATUS",
                "GET_SIG_ID", "GET_SG_DATA", "GET_SOFTWARE_ID_FUNCTIONAL");
        assertTrue(text.endsWith(RB.getString("message.execute.job.ok") + "\n"), text);
        assertTrue(text.contains("NO FSC IN ECU") && text.contains("No Cert in ECU"), text);
        // the key factor is the ECU's serial number
        assertTrue(text.contains("SN00012012"), text);
    }

    @Test
    void jobsTheEcuOrTheEngineRefuseEndInTheToolsMessage(@TempDir Path root) throws Exception {
        JTextArea area = new JTextArea();
        DataModel dm = open(root, area);
        // no accepted enabling code for the SWID; software ID by SWID is no service of the engine
        String text = run(dm, area, "PERIODICAL_CHECK", "GET_SOFTWARE_ID");
        assertTrue(text.contains(RB.getString("message.execute.job.periodical.check.error") + " [-1]"), text);
        assertTrue(text.contains(RB.getString("message.execute.job.get.software.id.error") + "unsupported swt service"), text);
        assertTrue(text.endsWith(RB.getString("message.execute.job.error") + "2\n"), text);
    }

    @Test
    void writeJobsStopAtTheEcuAuthenticationWithoutATesterLicence(@TempDir Path root) throws Exception {
        JTextArea area = new JTextArea();
        DataModel dm = open(root, area);
        Files.write(root.resolve("a.fsc"), new byte[] {1, 2, 3, 4, 5, 6, 7, 8, 0, 1, 0, 0});
        dm.setFsc(Fsc.readFrom(root.resolve("a.fsc").toString()), "file");
        dm.setVin("TESTVIN0000000002");
        // each job prepares the ECU and reads its SVK for the bootloader; the security library,
        // never initialised without a tester licence, then refuses to sign the ECU's challenge
        String text = run(dm, area, "STORE_FSC", "CHECK_FSC", "DISABLE_FSC", "SET_VIN");
        for (String job : new String[] {"store.fsc", "check.fsc", "disable.fsc", "write.data.by.identifier.vin"}) {
            assertTrue(text.contains(RB.getString("message.execute.job." + job + ".error") + "Please call init() method of"), text);
        }
        assertEquals(4, text.split("security.impl.AuSPlain first", -1).length - 1, text);
        assertTrue(text.endsWith(RB.getString("message.execute.job.error") + "4\n"), text);
    }

    @Test
    void statusFunctionReadsTheEcusSwtStatus(@TempDir Path root) throws Exception {
        Properties settings = validVin();
        JTextArea area = new JTextArea();
        DataModel dm = open(root, area, settings);
        dm.setGetSTatusMode(1);
        new SwtFunctionGetStatus(dm, area, null).execute();
        String text = area.getText();
        assertTrue(text.endsWith(RB.getString("message.execute.get.status.ok") + "\n"), text);
        assertTrue(text.contains("Request SWID [1/0] not found"), text);
        assertEquals(settings.getProperty("vehicle.vin"), dm.getVin());
    }
    @Test
    void activationEndsInTheToolsMessageWithoutTheSecurityLibrary(@TempDir Path root) throws Exception {
        Path fafp = Files.createDirectories(root.resolve("psdzdata/swe/fafp"));
        Files.copy(getClass().getResourceAsStream("/com/torvatec/psdz/pdx/standin/swe/fafp_00000f01.fap.001_000_000"),
                fafp.resolve("fafp_00000f01.fap.001_000_000"));
        JTextArea area = new JTextArea();
        DataModel dm = open(root, area, validVin());
        Files.write(root.resolve("a.fsc"), new byte[] {1, 2, 3, 4, 5, 6, 7, 8, 0, 1, 0, 0});
        dm.setFsc(Fsc.readFrom(root.resolve("a.fsc").toString()), "file");
        Files.writeString(root.resolve("svt.xml"), new SVT().getAsXML());
        FA fa = new FA();
        fa.setEntwicklungsbaureihe("S150");
        fa.setType("AB12");
        fa.setZeitkriterium("0124");
        fa.setLackcode("0300");
        fa.setPolstercode("LCSW");
        Files.writeString(root.resolve("fa.xml"), fa.getAsXML());
        dm.setPsdzSvtIst(root.resolve("svt.xml").toString());
        dm.setPsdzSvtSoll(root.resolve("svt.xml").toString());
        dm.setPsdzFa(root.resolve("fa.xml").toString());
        run(dm, area, "GET_VIN");
        area.setText("");
        // the TAL is generated; the vehicle order's FP needs the security library to verify the
        // FA2FP file, which refuses as long as it holds no security files and licence
        new SwtFunctionActivateStore(dm, area, null).execute();
        assertTrue(area.getText().contains(RB.getString("message.execute.activate.store.error")), area.getText());
    }

    /** The engine takes only a well-formed VIN (check digit at position 9) into SWT status and actions. */
    static Properties validVin() {
        String vin = "WTESTND0XAB123456";
        Properties settings = new Properties();
        settings.setProperty("vehicle.vin", vin.substring(0, 8) + Header.calculateVINChecksum(vin) + vin.substring(9));
        return settings;
    }
}
