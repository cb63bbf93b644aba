package com.torvatec.swt.fstool.carserver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvatec.cascade.pruefstand.devices.carserver.stub.CarServerStub;
import com.torvatec.swt.fstool.core.DataModel;
import com.torvatec.swt.fstool.core.Fsc;
import com.torvatec.swt.fstool.services.SwtFunctionActivateStore;
import com.torvatec.swt.fstool.services.SwtFunctionActivateUpdate;
import com.torvatec.swt.fstool.services.SwtFunctionActivateUpgrade;
import com.torvatec.swt.fstool.services.SwtFunctionDeactivate;
import com.torvatec.swt.fstool.services.SwtFunctionGetStatus;
import com.torvatec.swt.fstool.services.SwtJobs;
import com.torvatec.swt.fstool.services.SwtServiceCloseConnection;
import com.torvatec.swt.fstool.services.SwtServiceOpenConnection;


import java.nio.file.Files;
import java.nio.file.Path;
import java.security.cert.X509Certificate;
import java.util.ResourceBundle;

import javax.swing.JTextArea;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * FsTool's carserver mode through the service classes that the window's buttons call
 * (connection, develop jobs, functions) against the stand-in car server on loopback.
 */
class CarserverModeTest {

    static final String VIN = "WTEST000000000001";
    static final ResourceBundle RB = ResourceBundle.getBundle("messages");
    static CarServerStub car;
    static DataModel dm;
    static JTextArea area = new JTextArea();

    @TempDir
    static Path dir;

    @BeforeAll
    static void connect() throws Exception {
        car = new CarServerStub(0);
        car.addSoftware(0x12, 1, 0);
        car.setVin(0x12, VIN);
        dm = DataModel.getInstance();
        dm.setCommMode(0);
        dm.setConnectionUrl("127.0.0.1");
        dm.setConnectionPort(car.getPort());
        dm.setDiagAddress(0x12);
        dm.setApplicationNumber(1);
        dm.setUpgradeIndex(0);
        dm.setVin(VIN);
        dm.setUseCertificate(false);
        Path f = Files.write(dir.resolve("a.fsc"), new byte[] {1, 2, 3, 4, 5, 6, 7, 8, 0, 1, 0, 0});
        dm.setFsc(Fsc.readFrom(f.toString()), f.toString());
        new SwtServiceOpenConnection(dm, area, null).execute();
        assertTrue(dm.isConnectionOpened());
    }

    @AfterAll
    static void disconnect() {
        new SwtServiceCloseConnection(dm, area, null).execute();
        car.stop();
    }

    @BeforeEach
    void clear() {
        area.setText("");
    }

    void jobs(String... jobs) {
        new SwtJobs(dm, area, null).execute(jobs);
        assertTrue(area.getText().endsWith(RB.getString("message.execute.job.ok") + "\n"), area.getText());
    }

    @Test
    void certificatesStoredReadBackAndRootCertificateRead() throws Exception {
        X509Certificate fscs = CarServerSwtTest.certificate("fscs");
        X509Certificate sigs = CarServerSwtTest.certificate("sigs");
        car.setCertificate(0x12, 3, CarServerSwtTest.certificate("root").getEncoded());
        dm.setFscsCert(fscs);
        dm.setSigCert(sigs);
        jobs("STORE_FSCS_CERT", "GET_FSCS_CERT", "CHECK_FSCS_CERT", "STORE_SIG_CERT", "GET_SIG_CERT", "CHECK_SIG_CERT",
                "GET_ROOT_CERT", "GET_SIG_ID");
        assertEquals(fscs, dm.getFscsCert());
        assertEquals("CN=root", dm.getRootCert().getSubjectX500Principal().getName());
    }

    @Test
    void fscStoredReadBackAndChecked() {
        jobs("STORE_FSC", "GET_FSC", "CHECK_FSC", "DISABLE_FSC");
        assertEquals(1, dm.getFsc().getApplNr());
    }

    @Test
    void vinKeyFactorSoftwareIdsAndPeriodicalCheck() {
        jobs("STORE_FSC", "SET_VIN", "GET_VIN", "GET_SG_DATA", "GET_SOFTWARE_ID", "GET_SOFTWARE_ID_FUNCTIONAL",
                "PERIODICAL_CHECK", "GET_STATUS");
        assertEquals(VIN, dm.getVin());
    }

    @Test
    void activateDeactivateAndStatus() {
        new SwtFunctionActivateStore(dm, area, null).execute();
        new SwtFunctionActivateUpdate(dm, area, null).execute();
        new SwtFunctionActivateUpgrade(dm, area, null).execute();
        new SwtFunctionGetStatus(dm, area, null).execute();
        new SwtFunctionDeactivate(dm, area, null).execute();
        String t = area.getText();
        for (String k : new String[] {"activate.store", "activate.update", "activate.upgrade", "get.status", "deactivate"}) {
            assertTrue(t.contains(RB.getString("message.execute." + k + ".ok")), k + "\n" + t);
        }
    }
}
