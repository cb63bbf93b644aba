package com.torvatec.swt.fstool.carserver;

import static com.torvatec.swt.fstool.FsToolWindow.OK;
import static com.torvatec.swt.fstool.FsToolWindow.RB;
import static com.torvatec.swt.fstool.FsToolWindow.certificate;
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
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvatec.cascade.pruefstand.devices.carserver.stub.CarServerStub;
import com.torvatec.swt.fstool.FsToolWindow;
import com.torvatec.swt.fstool.core.DataModel;
import com.torvatec.swt.fstool.support.HexString;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * FsTool's carserver mode as a user drives it: FsTool.main opens the window with "-comm carserver"
 * (its settings file naming the certificates), the connection tab connects to the stand-in car
 * server on loopback, the parameter tab names the ECU's software, the FSC tab loads an FSC from a
 * file, and the jobs and functions run from the develop and function tabs. Each test reads the
 * window's status log and fields. Needs a display (xvfb-run).
 */
class CarserverModeTest {

    static final String VIN = "WTEST000000000001";
    static final byte[] FSC = {1, 2, 3, 4, 5, 6, 7, 8, 0, 1, 0, 0};

    @TempDir
    static Path dir;
    static CarServerStub car;
    static byte[] root;

    @BeforeAll
    static void start() throws Exception {
        car = new CarServerStub(0);
        car.addSoftware(0x12, 1, 0);
        car.setVin(0x12, VIN);
        root = certificate("root");
        car.setCertificate(0x12, 3, root);
        Files.write(dir.resolve("a.fsc"), FSC);
        FsToolWindow.start("carserver", dir);

        Object connection = field(window, "connectionDetailPanel");
        type(connection, "connectionParameterIpTextField", "127.0.0.1");
        type(connection, "connectionParameterPortTextField", String.valueOf(car.getPort()));
        Object parameter = field(window, "parameterDetailPanel");
        type(parameter, "parameterEcuDiagAdressTextField", "12");
        type(parameter, "parameterSoftwareApplicationNumberTextField", "1");
        type(parameter, "parameterSoftwareUpgradeIndexTextField", "0");
        type(parameter, "parameterSoftwareVinTextField", VIN);
    }

    @AfterEach
    void disconnect() throws Exception {
        FsToolWindow.disconnect();
    }

    @AfterAll
    static void shutdown() throws Exception {
        FsToolWindow.dispose();
        if (car != null) {
            car.stop();
        }
    }

    @Test
    void connectsAndDisconnects() throws Exception {
        connect();
        press(field(window, "connectionDetailPanel"), "connectionParameterDisconnectButton");
        assertTrue(status.getText().endsWith(RB.getString("message.connection.close.connection.ok") + "\n"), status.getText());
    }

    @Test
    void fscFromAFileIsStoredReadBackCheckedAndDisabled() throws Exception {
        connect();
        loadFsc(dir.resolve("a.fsc"));
        String text = jobs("STORE_FSC", "GET_FSC", "CHECK_FSC", "DISABLE_FSC");
        assertTrue(text.endsWith(OK), text);
        assertTrue(text.contains(RB.getString("message.execute.job.get.fsc.result") + "\n[" + HexString.dump(FSC) + "]"), text);
        // a disabled FSC no longer passes the ECU's check
        text = jobs("CHECK_FSC");
        assertTrue(text.contains(RB.getString("message.execute.job.check.fsc.error") + "[" + CarServerStub.RC_REJECTED + "]"), text);
    }

    @Test
    void certificatesAreStoredAndReadBackAndTheRootCertificateRead() throws Exception {
        connect();
        // the FSCS and signature certificates that the settings name
        byte[] fscs = DataModel.getInstance().getFscsCert().getEncoded();
        byte[] sig = DataModel.getInstance().getSigCert().getEncoded();
        String text = jobs("STORE_FSCS_CERT", "GET_FSCS_CERT", "CHECK_FSCS_CERT", "STORE_SIG_CERT", "GET_SIG_CERT",
                "CHECK_SIG_CERT", "GET_ROOT_CERT", "GET_SIG_ID");
        assertTrue(text.endsWith(OK), text);
        assertTrue(text.contains(RB.getString("message.execute.job.get.fscs.cert.result") + "\n" + HexString.dump(fscs)), text);
        assertTrue(text.contains(RB.getString("message.execute.job.get.sig.cert.result") + "\n" + HexString.dump(sig)), text);
        assertTrue(text.contains(RB.getString("message.execute.job.get.root.cert.result") + "\n" + HexString.dump(root)), text);
        assertTrue(text.contains(RB.getString("message.execute.job.get.sid.ok") + " [0]"), text);
    }

    @Test
    void vinIsWrittenAndReadBack() throws Exception {
        connect();
        Object parameter = field(window, "parameterDetailPanel");
        type(parameter, "parameterSoftwareVinTextField", "WTEST000000000002");
        assertTrue(jobs("SET_VIN").endsWith(OK), status.getText());
        type(parameter, "parameterSoftwareVinTextField", VIN);
        assertTrue(jobs("GET_VIN").endsWith(OK), status.getText());
        assertEquals("WTEST000000000002", text("parameterDetailPanel", "parameterSoftwareVinTextField"));
        type(parameter, "parameterSoftwareVinTextField", VIN);
        jobs("SET_VIN");
    }

    @Test
    void softwareIdsKeyFactorStatusAndPeriodicalCheckAreRead() throws Exception {
        connect();
        loadFsc(dir.resolve("a.fsc"));
        String text = jobs("STORE_FSC", "GET_SG_DATA", "PERIODICAL_CHECK", "GET_SOFTWARE_ID", "GET_SOFTWARE_ID_FUNCTIONAL");
        assertTrue(text.endsWith(OK), text);
        assertTrue(text.contains(RB.getString("message.execute.job.get.key.factor.ok") + " [0]"), text);
        assertTrue(text.contains(RB.getString("message.execute.job.periodical.check.ok") + " [0]"), text);
        // application number 1, upgrade index 0
        assertTrue(text.contains(RB.getString("message.execute.job.get.software.id.ok") + "\n["
                + HexString.dump(new byte[] {0, 1, 0, 0, 0, 0, 0, 0}) + "]"), text);
        assertTrue(text.contains(RB.getString("message.execute.job.get.software.id.functional.ok") + " [0]"), text);
        text = jobs("GET_STATUS");
        assertTrue(text.contains(RB.getString("message.execute.job.get.status.result.fsc") + "accepted"), text);
        assertEquals("accepted", text("swtDataDetailPanel", "swtDataInfoFscStatusTextField"));
    }

    @Test
    void activationDeactivationAndStatusFunctions() throws Exception {
        connect();
        loadFsc(dir.resolve("a.fsc"));
        clearStatus();
        Object function = field(window, "functionDetailPanel");
        press(function, "functionCommandActivateStoreButton");
        press(function, "functionCommandActivateUpdateButton");
        press(function, "functionCommandActivateUpgradeButton");
        press(function, "functionCommandGetStatusButton");
        press(function, "functionCommandDeactivateButton");
        String t = status.getText();
        for (String k : new String[] {"activate.store", "activate.update", "activate.upgrade", "get.status", "deactivate"}) {
            assertTrue(t.contains(RB.getString("message.execute." + k + ".ok")), k + "\n" + t);
        }
        assertTrue(t.contains("Requested SWID [1/0] found"), t);
    }

    @Test
    void failedFscReadKeepsTheLoadedFsc() throws Exception {
        connect();
        loadFsc(dir.resolve("a.fsc"));
        Object parameter = field(window, "parameterDetailPanel");
        type(parameter, "parameterEcuDiagAdressTextField", "13"); // no ECU at 0x13
        String text = jobs("GET_FSC");
        type(parameter, "parameterEcuDiagAdressTextField", "12");
        assertTrue(text.contains(RB.getString("message.execute.job.get.fsc.error")), text);
        assertArrayEquals(FSC, DataModel.getInstance().getFsc().getEncoded());
    }
}
