package com.torvatec.swt.fstool.psdz;

import static com.torvatec.swt.fstool.FsToolWindow.OK;
import static com.torvatec.swt.fstool.FsToolWindow.RB;
import static com.torvatec.swt.fstool.FsToolWindow.choose;
import static com.torvatec.swt.fstool.FsToolWindow.clearStatus;
import static com.torvatec.swt.fstool.FsToolWindow.connect;
import static com.torvatec.swt.fstool.FsToolWindow.field;
import static com.torvatec.swt.fstool.FsToolWindow.jobs;
import static com.torvatec.swt.fstool.FsToolWindow.loadFsc;
import static com.torvatec.swt.fstool.FsToolWindow.press;
import static com.torvatec.swt.fstool.FsToolWindow.status;
import static com.torvatec.swt.fstool.FsToolWindow.text;
import static com.torvatec.swt.fstool.FsToolWindow.type;
import static com.torvatec.swt.fstool.FsToolWindow.window;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.internal.Header;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.swt.fstool.FsToolWindow;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import java.util.stream.Stream;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import vehicle.Vehicle;

/**
 * FsTool's psdz mode as a user drives it: FsTool.main opens the window with "-comm psdz" (its
 * settings file naming the certificates), the configuration tab's choosers point it at a root
 * folder holding the stand-in vehicle's ODX and at the SVT and FA files, the FSC tab loads an FSC
 * from a file, the connection tab
 * lists the engine's targets and connects through the engine to the stand-in vehicle, and the
 * jobs and functions run from the develop and function tabs. Each test reads the window's status
 * log and fields. Needs a display (xvfb-run).
 */
class PsdzModeTest {

    @TempDir
    static Path root;
    static Vehicle vehicle;
    static String vin;

    @BeforeAll
    static void start() throws Exception {
        // the engine takes only a well-formed VIN (check digit at position 9) into SWT status and actions
        String v = "WTESTND0XAB123456";
        vin = v.substring(0, 8) + Header.calculateVINChecksum(v) + v.substring(9);
        Properties settings = new Properties();
        settings.setProperty("vehicle.vin", vin);
        settings.setProperty("vehicle.address", "127.0.0.1");
        settings.setProperty("vehicle.hsfz.port", "6801");
        settings.setProperty("vehicle.doip.port", "-1");
        settings.setProperty("vehicle.discovery.port", "-1");
        vehicle = new Vehicle(settings);

        Path mapping = Files.createDirectories(root.resolve("psdzdata/mapping"));
        for (String name : new String[] {"brref.xml", "cvnpos.xml", "fcfnlist.xml", "blmap.xml"}) {
            Files.copy(PsdzModeTest.class.getResourceAsStream("/com/torvatec/psdz/pdx/standin/mapping/" + name + ".001_000_000"),
                    mapping.resolve(name));
        }
        Path fafp = Files.createDirectories(root.resolve("psdzdata/swe/fafp"));
        Files.copy(PsdzModeTest.class.getResourceAsStream("/com/torvatec/psdz/pdx/standin/swe/fafp_00000f01.fap.001_000_000"),
                fafp.resolve("fafp_00000f01.fap.001_000_000"));
        Path odx = Files.createDirectories(root.resolve("psdzdata/mainseries/STANDIN/odx/dist")).getParent();
        Path src = new File(PsdzModeTest.class.getResource("/com/torvatec/prodias/odx/standin/src").toURI()).toPath();
        try (Stream<Path> files = Files.walk(src)) {
            for (Path f : (Iterable<Path>) files::iterator) {
                Files.copy(f, odx.resolve("src").resolve(src.relativize(f).toString()));
            }
        }
        Path files = Files.createDirectories(root.resolve("files"));
        Files.write(files.resolve("a.fsc"), new byte[] {1, 2, 3, 4, 5, 6, 7, 8, 0, 1, 0, 0});
        Files.writeString(files.resolve("svt.xml"), new SVT().getAsXML());
        FA fa = new FA();
        fa.setEntwicklungsbaureihe("S150");
        fa.setType("AB12");
        fa.setZeitkriterium("0124");
        fa.setLackcode("0300");
        fa.setPolstercode("LCSW");
        Files.writeString(files.resolve("fa.xml"), fa.getAsXML());
        FsToolWindow.start("psdz", files);

        Object config = field(window, "configDetailPanel");
        choose(config, "psdzRootDirButton", root);
        choose(config, "psdzSvtIstButton", files.resolve("svt.xml"));
        choose(config, "psdzSvtSollButton", files.resolve("svt.xml"));
        choose(config, "psdzFaButton", files.resolve("fa.xml"));

        Object connection = field(window, "connectionDetailPanel");
        clearStatus();
        press(connection, "connectionParameterInfoButton");
        assertTrue(status.getText().contains("STANDIN / STANDIN"), status.getText());
        JComboBox<?> infos = (JComboBox<?>) field(connection, "connectionParameterInfoComboBox");
        JComboBox<?> bus = (JComboBox<?>) field(connection, "connectionParameterBusComboBox");
        SwingUtilities.invokeAndWait(() -> {
            infos.setSelectedIndex(0);
            bus.setSelectedItem(BusName.BUSNAME_ETHERNET.getAsString());
        });
        // the engine reaches the vehicle at this address on its HSFZ port
        type(connection, "connectionParameterIpTextField", "127.0.0.1");
        type(connection, "connectionParameterPortTextField", "6801");
        Object parameter = field(window, "parameterDetailPanel");
        type(parameter, "parameterEcuDiagAdressTextField", "12");
        type(parameter, "parameterEcuBaseVariantTextField", "ENGINE");
        type(parameter, "parameterSoftwareApplicationNumberTextField", "1");
        type(parameter, "parameterSoftwareUpgradeIndexTextField", "0");
    }

    @AfterEach
    void disconnect() throws Exception {
        FsToolWindow.disconnect();
    }

    @AfterAll
    static void shutdown() throws Exception {
        FsToolWindow.dispose();
        Registry.shutdown();
        if (vehicle != null) {
            vehicle.close();
        }
    }

    @Test
    void connectsAndDisconnectsThroughTheEngine() throws Exception {
        connect();
        press(field(window, "connectionDetailPanel"), "connectionParameterDisconnectButton");
        assertTrue(status.getText().endsWith(RB.getString("message.connection.close.connection.ok") + "\n"), status.getText());
    }

    @Test
    void readsTheVin() throws Exception {
        connect();
        String text = jobs("GET_VIN");
        assertTrue(text.endsWith(OK), text);
        assertEquals(vin, text("parameterDetailPanel", "parameterSoftwareVinTextField"));
    }

    @Test
    void readsTheSwtStateOfTheEcu() throws Exception {
        connect();
        String text = jobs("GET_FSC", "GET_FSCS_CERT", "GET_SIG_CERT", "GET_ROOT_CERT", "GET_STATUS", "GET_SIG_ID",
                "GET_SG_DATA", "GET_SOFTWARE_ID_FUNCTIONAL");
        assertTrue(text.endsWith(OK), text);
        assertTrue(text.contains("NO FSC IN ECU") && text.contains("No Cert in ECU"), text);
        // the key factor is the ECU's serial number
        assertTrue(text.contains("SN00012012"), text);
    }

    @Test
    void jobsTheEcuOrTheEngineRefuseEndInTheToolsMessage() throws Exception {
        connect();
        // no accepted enabling code for the SWID; software ID by SWID is no service of the engine
        String text = jobs("PERIODICAL_CHECK", "GET_SOFTWARE_ID");
        assertTrue(text.contains(RB.getString("message.execute.job.periodical.check.error") + " [-1]"), text);
        assertTrue(text.contains(RB.getString("message.execute.job.get.software.id.error") + "unsupported swt service"), text);
        assertTrue(text.endsWith(RB.getString("message.execute.job.error") + "2\n"), text);
    }

    @Test
    void writeJobsStopAtTheEcuAuthenticationWithoutATesterLicence() throws Exception {
        connect();
        loadFsc(root.resolve("files/a.fsc"));
        type(field(window, "parameterDetailPanel"), "parameterSoftwareVinTextField", "TESTVIN0000000002");
        // each job prepares the ECU and reads its SVK for the bootloader; the security library,
        // never initialised without a tester licence, then refuses to sign the ECU's challenge
        String[] jobs = {"STORE_FSC", "CHECK_FSC", "DISABLE_FSC", "STORE_FSCS_CERT", "CHECK_FSCS_CERT", "STORE_SIG_CERT",
            "CHECK_SIG_CERT", "SET_VIN"};
        String text = jobs(jobs);
        for (String job : new String[] {"store.fsc", "check.fsc", "disable.fsc", "store.fscs.cert", "check.fscs.cert",
            "store.sig.cert", "check.sig.cert", "write.data.by.identifier.vin"}) {
            assertTrue(text.contains(RB.getString("message.execute.job." + job + ".error") + "Please call init() method of"), job + "\n" + text);
        }
        assertEquals(jobs.length, text.split("security.impl.AuSPlain first", -1).length - 1, text);
        assertTrue(text.endsWith(RB.getString("message.execute.job.error") + jobs.length + "\n"), text);
    }

    @Test
    void statusFunctionReadsTheEcusSwtStatus() throws Exception {
        connect();
        clearStatus();
        press(field(window, "functionDetailPanel"), "functionCommandGetStatusButton");
        String text = status.getText();
        assertTrue(text.endsWith(RB.getString("message.execute.get.status.ok") + "\n"), text);
        assertTrue(text.contains("Request SWID [1/0] not found"), text);
        assertEquals(vin, text("parameterDetailPanel", "parameterSoftwareVinTextField"));
    }

    @Test
    void activationAndDeactivationEndInTheToolsMessageWithoutTheSecurityLibrary() throws Exception {
        connect();
        jobs("GET_VIN");
        loadFsc(root.resolve("files/a.fsc"));
        clearStatus();
        // each function generates the TAL; the vehicle order's FP needs the security library to
        // verify the FA2FP file, which refuses as long as it holds no security files and licence
        Object function = field(window, "functionDetailPanel");
        press(function, "functionCommandActivateStoreButton");
        press(function, "functionCommandActivateUpdateButton");
        press(function, "functionCommandActivateUpgradeButton");
        press(function, "functionCommandDeactivateButton");
        for (String k : new String[] {"activate.store", "activate.update", "activate.upgrade", "deactivate"}) {
            assertTrue(status.getText().contains(RB.getString("message.execute." + k + ".error")
                    + "Invalid call for decryptVerifyXML. Please call init() method of"), k + "\n" + status.getText());
        }
    }
}
