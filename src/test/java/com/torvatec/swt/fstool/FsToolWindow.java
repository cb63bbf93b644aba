package com.torvatec.swt.fstool;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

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

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

/**
 * Drives FsTool's window as a user does, for the tests of its communication modes: starts it
 * through FsTool.main, presses buttons, types into fields, chooses files in its choosers, runs
 * jobs from the develop tab and reads the status log. (Public only because the mode tests live in
 * sub-packages.)
 */
public final class FsToolWindow {

    public static final ResourceBundle RB = ResourceBundle.getBundle("messages");
    public static final String OK = RB.getString("message.execute.job.ok") + "\n";

    public static FsTool window;
    public static JTextArea status;

    private FsToolWindow() {
    }

    /**
     * FsTool.main with "-comm mode". The window opens only with the three certificates that its
     * settings name: the settings file in a user's home folder under dir names certificates
     * generated into dir (FSCS, signature and root: CN=fscs, CN=sig, CN=root). The settings are
     * read once per JVM, so a second start keeps the first one's.
     */
    public static void start(String mode, Path dir) throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (xvfb-run)");
        Properties shipped = new Properties();
        shipped.load(FsToolWindow.class.getResourceAsStream("/" + SwtConfiguration.PROPERTIES_FILE));
        for (String cert : new String[] {"fscs", "sig", "root"}) {
            Files.write(dir.resolve(cert + ".der"), certificate(cert));
            shipped.setProperty(cert + ".cert.filename", dir.resolve(cert + ".der").toString());
        }
        Path home = Files.createDirectories(dir.resolve("home"));
        try (OutputStream out = Files.newOutputStream(home.resolve(SwtConfiguration.PROPERTIES_FILE))) {
            shipped.store(out, null);
        }
        Object before = field(FsTool.class, null, "fsTool");
        window = null;
        String userHome = System.getProperty("user.home");
        System.setProperty("user.home", home.toString());
        try {
            SwingUtilities.invokeLater(() -> FsTool.main(new String[] {"-comm", mode}));
            for (long end = System.currentTimeMillis() + 30000; window == null && System.currentTimeMillis() < end; ) {
                Thread.sleep(50);
                Object now = field(FsTool.class, null, "fsTool");
                window = now == before ? null : (FsTool) now;
            }
        } finally {
            System.setProperty("user.home", userHome);
        }
        assertNotNull(window, "FsTool did not start");
        status = ((StatusPanel) field(window, "statusDetailPanel")).getStatusTextArea();
    }

    /** Presses Disconnect on the connection tab if a connection is open. */
    public static void disconnect() throws Exception {
        if (DataModel.getInstance().isConnectionOpened()) {
            press(field(window, "connectionDetailPanel"), "connectionParameterDisconnectButton");
        }
    }

    public static void dispose() throws Exception {
        if (window != null) {
            SwingUtilities.invokeAndWait(window::dispose);
        }
    }

    /** Presses Connect on the connection tab and expects the connection open. */
    public static void connect() throws Exception {
        clearStatus();
        press(field(window, "connectionDetailPanel"), "connectionParameterConnectButton");
        assertTrue(status.getText().endsWith(RB.getString("message.connection.open.connection.ok") + "\n"), status.getText());
    }

    /** FSC tab, "from file": loads the FSC that the store and activation jobs take (reading one from the ECU replaces it). */
    public static void loadFsc(Path file) throws Exception {
        choose(field(window, "fscDetailPanel"), "fscCommandFromFileButton", file);
        assertTrue(status.getText().endsWith(RB.getString("fstool.fsc.loaded.file") + "\n"), status.getText());
    }

    /** Selects the jobs in the develop tab's list, presses Execute and returns the status log. */
    public static String jobs(String... names) throws Exception {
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

    /** The text that a field of a tab shows. */
    public static String text(String panel, String name) throws Exception {
        return ((JTextField) field(field(window, panel), name)).getText();
    }

    /** File, Clear status window. */
    public static void clearStatus() throws Exception {
        AbstractButton clear = (AbstractButton) field(window, "menuStatusPanelClearItem");
        SwingUtilities.invokeAndWait(clear::doClick);
    }

    public static void press(Object panel, String button) throws Exception {
        AbstractButton b = (AbstractButton) field(panel, button);
        SwingUtilities.invokeAndWait(b::doClick);
    }

    /** Enters the text into the field the way typing ends: with a key release. */
    public static void type(Object panel, String name, String text) throws Exception {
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
    public static void choose(Object panel, String button, Path file) throws Exception {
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

    private static Component find(Container parent, Class<?> type) {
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

    public static Object field(Object owner, String name) throws Exception {
        return field(owner.getClass(), owner, name);
    }

    public static Object field(Class<?> type, Object owner, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** A self-signed DER certificate with the common name cn. */
    public static byte[] certificate(String cn) throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        g.initialize(1024);
        KeyPair kp = g.generateKeyPair();
        X500Name name = new X500Name("CN=" + cn);
        long now = System.currentTimeMillis();
        return new JcaX509v3CertificateBuilder(name, BigInteger.ONE, new Date(now - 86400000L), new Date(now + 86400000L),
                name, kp.getPublic()).build(new JcaContentSignerBuilder("SHA256withRSA").build(kp.getPrivate())).getEncoded();
    }
}
