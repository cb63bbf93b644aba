package com.torvatec.swt.fstool.psdz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.internal.Header;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.swt.fstool.core.DataModel;
import com.torvatec.swt.fstool.core.SwtConfiguration;
import com.torvatec.swt.fstool.gui.FsTool;
import com.torvatec.swt.fstool.gui.panels.StatusPanel;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Arrays;
import java.util.Date;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import vehicle.Vehicle;

/**
 * FsTool's psdz mode as a user drives it: FsTool.main opens the window with "-comm psdz", the
 * configuration tab's choosers point it at a root folder holding the stand-in vehicle's ODX (and at
 * the SVT, FA and certificate files), the FSC tab loads an FSC from a file, the connection tab
 * lists the engine's targets and connects through the engine to the stand-in vehicle, and the
 * jobs and functions run from the develop and function tabs. Each test reads the window's status
 * log and fields. Needs a display (xvfb-run).
 */
class PsdzModeTest {

    static final ResourceBundle RB = ResourceBundle.getBundle("messages");
    static final String OK = RB.getString("message.execute.job.ok") + "\n";

    @TempDir
    static Path root;
    static Vehicle vehicle;
    static String vin;
    static FsTool window;
    static JTextArea status;

    @BeforeAll
    static void start() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (xvfb-run)");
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
        // the window opens only with the three certificates that its settings name: the settings
        // file in the user's home folder names them
        Properties shipped = new Properties();
        shipped.load(PsdzModeTest.class.getResourceAsStream("/" + SwtConfiguration.PROPERTIES_FILE));
        for (String cert : new String[] {"fscs", "sig", "root"}) {
            Files.write(files.resolve(cert + ".der"), certificate(cert));
            shipped.setProperty(cert + ".cert.filename", files.resolve(cert + ".der").toString());
        }
        Path home = Files.createDirectories(root.resolve("home"));
        try (OutputStream out = Files.newOutputStream(home.resolve(SwtConfiguration.PROPERTIES_FILE))) {
            shipped.store(out, null);
        }
        String userHome = System.getProperty("user.home");
        System.setProperty("user.home", home.toString());
        try {
            SwingUtilities.invokeLater(() -> FsTool.main(new String[] {"-comm", "psdz"}));
            for (long end = System.currentTimeMillis() + 30000; window == null && System.currentTimeMillis() < end; ) {
                Thread.sleep(50);
                window = (FsTool) field(FsTool.class, null, "fsTool");
            }
        } finally {
            System.setProperty("user.home", userHome);
        }
        assertNotNull(window, "FsTool did not start");
        status = ((StatusPanel) field(window, "statusDetailPanel")).getStatusTextArea();

        Object config = field(window, "configDetailPanel");
        choose(config, "psdzRootDirButton", root);
        choose(config, "psdzSvtIstButton", files.resolve("svt.xml"));
        choose(config, "psdzSvtSollButton", files.resolve("svt.xml"));
        choose(config, "psdzFaButton", files.resolve("fa.xml"));
        choose(field(window, "fscDetailPanel"), "fscCommandFromFileButton", files.resolve("a.fsc"));
        assertTrue(status.getText().endsWith(RB.getString("fstool.fsc.loaded.file") + "\n"), status.getText());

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
        Object parameter = field(window, "parameterDetailPanel");
        type(parameter, "parameterEcuDiagAdressTextField", "12");
        type(parameter, "parameterEcuBaseVariantTextField", "ENGINE");
        type(parameter, "parameterSoftwareApplicationNumberTextField", "1");
        type(parameter, "parameterSoftwareUpgradeIndexTextField", "0");
    }

    @AfterEach
    void disconnect() throws Exception {
        if (DataModel.getInstance().isConnectionOpened()) {
            press(field(window, "connectionDetailPanel"), "connectionParameterDisconnectButton");
        }
    }

    @AfterAll
    static void shutdown() throws Exception {
        if (window != null) {
            SwingUtilities.invokeAndWait(window::dispose);
        }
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
        assertEquals(vin, ((JTextField) field(field(window, "parameterDetailPanel"), "parameterSoftwareVinTextField")).getText());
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
        assertEquals(vin, ((JTextField) field(field(window, "parameterDetailPanel"), "parameterSoftwareVinTextField")).getText());
    }

    @Test
    void activationEndsInTheToolsMessageWithoutTheSecurityLibrary() throws Exception {
        connect();
        jobs("GET_VIN");
        clearStatus();
        // the TAL is generated; the vehicle order's FP needs the security library to verify the
        // FA2FP file, which refuses as long as it holds no security files and licence
        Object function = field(window, "functionDetailPanel");
        press(function, "functionCommandActivateStoreButton");
        press(function, "functionCommandActivateUpdateButton");
        press(function, "functionCommandActivateUpgradeButton");
        press(function, "functionCommandDeactivateButton");
        for (String k : new String[] {"activate.store", "activate.update", "activate.upgrade", "deactivate"}) {
            assertTrue(status.getText().contains(RB.getString("message.execute." + k + ".error")), k + "\n" + status.getText());
        }
    }

    /** Presses Connect on the connection tab: the engine opens a connection to ENGINE on the stand-in vehicle. */
    static void connect() throws Exception {
        clearStatus();
        press(field(window, "connectionDetailPanel"), "connectionParameterConnectButton");
        assertTrue(status.getText().endsWith(RB.getString("message.connection.open.connection.ok") + "\n"), status.getText());
    }

    /** Selects the jobs in the develop tab's list, presses Execute and returns the status log. */
    static String jobs(String... names) throws Exception {
        Object develop = field(window, "developDetailPanel");
        JList<?> list = (JList<?>) field(develop, "jobList");
        clearStatus();
        SwingUtilities.invokeAndWait(() -> {
            list.clearSelection();
            for (int i = 0; i < list.getModel().getSize(); i++) {
                if (Arrays.asList(names).contains(list.getModel().getElementAt(i))) {
                    list.addSelectionInterval(i, i);
                }
            }
        });
        assertEquals(names.length, list.getSelectedIndices().length);
        press(develop, "executeButton");
        return status.getText();
    }

    /** File, Clear status window. */
    static void clearStatus() throws Exception {
        AbstractButton clear = (AbstractButton) field(window, "menuStatusPanelClearItem");
        SwingUtilities.invokeAndWait(clear::doClick);
    }

    static void press(Object panel, String button) throws Exception {
        AbstractButton b = (AbstractButton) field(panel, button);
        SwingUtilities.invokeAndWait(b::doClick);
    }

    /** Enters the text into the field the way typing ends: with a key release. */
    static void type(Object panel, String name, String text) throws Exception {
        JTextField f = (JTextField) field(panel, name);
        SwingUtilities.invokeAndWait(() -> {
            f.setText(text);
            KeyEvent release = new KeyEvent(f, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_END,
                    KeyEvent.CHAR_UNDEFINED);
            for (KeyListener l : f.getKeyListeners()) {
                l.keyReleased(release);
            }
        });
    }

    /** Presses a button that opens a file chooser, chooses the file in it and approves. */
    static void choose(Object panel, String button, Path file) throws Exception {
        AbstractButton b = (AbstractButton) field(panel, button);
        SwingUtilities.invokeLater(b::doClick);
        JFileChooser chooser = null;
        for (long end = System.currentTimeMillis() + 10000; chooser == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && chooser == null) {
                    chooser = (JFileChooser) find(w, JFileChooser.class);
                }
            }
        }
        assertNotNull(chooser, button);
        JFileChooser c = chooser;
        SwingUtilities.invokeAndWait(() -> {
            c.setSelectedFile(file.toFile());
            c.approveSelection();
        });
        SwingUtilities.invokeAndWait(() -> { });
    }

    static Component find(Container parent, Class<?> type) {
        for (Component c : parent.getComponents()) {
            if (type.isInstance(c)) {
                return c;
            }
            if (c instanceof Container) {
                Component found = find((Container) c, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static Object field(Object owner, String name) throws Exception {
        return field(owner.getClass(), owner, name);
    }

    static Object field(Class<?> type, Object owner, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    static byte[] certificate(String cn) throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        g.initialize(1024);
        KeyPair kp = g.generateKeyPair();
        X500Name name = new X500Name("CN=" + cn);
        long now = System.currentTimeMillis();
        return new JcaX509v3CertificateBuilder(name, BigInteger.ONE, new Date(now - 86400000L), new Date(now + 86400000L),
                name, kp.getPublic()).build(new JcaContentSignerBuilder("SHA256withRSA").build(kp.getPrivate())).getEncoded();
    }
}
