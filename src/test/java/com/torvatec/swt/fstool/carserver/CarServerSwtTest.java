package com.torvatec.swt.fstool.carserver;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.beltevio.swt.fstool.SwtSoftware;
import com.beltevio.swt.fstool.carserver.CarServerSwt;
import com.beltevio.swt.fstool.carserver.CarServerSwtDevelop;
import com.torvatec.cascade.pruefstand.devices.carserver.CarServerResults;
import com.torvatec.cascade.pruefstand.devices.carserver.stub.CarServerStub;
import com.torvatec.swt.fstool.core.Fsc;

import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The car server conversation of FsTool's carserver mode (CarServerSwt/CarServerSwtDevelop over 009's CarServer)
 * against the stand-in test-bench car server on loopback.
 */
class CarServerSwtTest {

    static final int DA = 0x12;
    static final int APPL = 0x0102;
    static final String VIN = "WTEST000000000001";

    static CarServerStub car;
    static CarServerSwtDevelop cs;
    static X509Certificate root;

    @TempDir
    static Path dir;

    static X509Certificate certificate(String cn) throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        g.initialize(1024);
        KeyPair kp = g.generateKeyPair();
        X500Name name = new X500Name("CN=" + cn);
        long now = System.currentTimeMillis();
        return new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(name, BigInteger.ONE,
                new Date(now - 86400000L), new Date(now + 86400000L), name, kp.getPublic())
                .build(new JcaContentSignerBuilder("SHA256withRSA").build(kp.getPrivate())));
    }

    /** A short FSC read from a file, as FsTool loads one. */
    static Fsc fscFromFile() throws Exception {
        Path f = Files.write(dir.resolve("fsc.fsc"), new byte[] {1, 2, 3, 4, 5, 6, 7, (byte) 0xF8, 0x01, 0x02, 0x00, 0x00});
        return Fsc.readFrom(f.toString());
    }

    @BeforeAll
    static void connect() throws Exception {
        car = new CarServerStub(0);
        car.addSoftware(DA, APPL, 0);
        car.setVin(DA, VIN);
        root = certificate("root");
        car.setCertificate(DA, CarServerSwt.ROOT_CERT, root.getEncoded());
        cs = new CarServerSwtDevelop("127.0.0.1", car.getPort());
        assertEquals(0, cs.swtInitCarserver(".", 0, "carserver.trc", "."));
    }

    @AfterAll
    static void disconnect() {
        assertEquals(0, cs.swtEndCarserver());
        car.stop();
    }

    @Test
    void fscFromFileIsStoredReadBackAndChecked() throws Exception {
        byte[] fsc = fscFromFile().getEncoded();
        assertEquals(0, cs.swtStoreFsc(DA, APPL, fsc));
        assertArrayEquals(fsc, cs.swtGetFsc(DA, APPL));
        assertEquals(0, cs.swtCheckFsc(DA, APPL));
    }

    @Test
    void certificatesAreStoredAndReadBack() throws Exception {
        byte[] fscs = certificate("fscs").getEncoded();
        byte[] sigs = certificate("sigs").getEncoded();
        assertEquals(0, cs.swtStoreCertificate(DA, APPL, CarServerSwt.FSCS_CERT, fscs));
        assertEquals(0, cs.swtStoreCertificate(DA, APPL, CarServerSwt.SIGS_CERT, sigs));
        assertArrayEquals(fscs, cs.swtGetCertificate(DA, APPL, CarServerSwt.FSCS_CERT));
        assertArrayEquals(sigs, cs.swtGetCertificate(DA, APPL, CarServerSwt.SIGS_CERT));
        assertArrayEquals(root.getEncoded(), cs.swtGetCertificate(DA, APPL, CarServerSwt.ROOT_CERT));
        assertEquals(0, cs.swtCheckCertificate(DA, APPL, CarServerSwt.FSCS_CERT));
        assertEquals(8, cs.swtGetSigsId(DA, APPL).length);
    }

    @Test
    void activateDeactivateAndStatus() throws Exception {
        byte[] fsc = fscFromFile().getEncoded();
        assertEquals(0, cs.swtActivate(DA, APPL, CarServerSwt.ACTIVATE_STORE, fsc, VIN));
        assertEquals(0, cs.swtActivate(DA, APPL, CarServerSwt.ACTIVATE_UPDATE, null, VIN));
        assertEquals(0, cs.swtActivate(DA, APPL, CarServerSwt.ACTIVATE_UPGRADE, fsc, VIN));
        assertEquals(2, fscStatus());
        assertEquals(0, cs.swtDeactivate(DA, APPL));
        assertEquals(4, fscStatus());
    }

    static int fscStatus() {
        Map info = (Map) cs.swtGetStatus(DA, APPL).get(0);
        return ((Integer) ((Map) info.get("FsStatus")).get("FSCStatus")).intValue();
    }

    @Test
    void disabledFscFailsItsCheck() throws Exception {
        assertEquals(0, cs.swtStoreFsc(DA, APPL, fscFromFile().getEncoded()));
        assertEquals(0, cs.swtDisableFsc(DA, APPL));
        assertNotEquals(0, cs.swtCheckFsc(DA, APPL));
        assertNotEquals(0, cs.swtPeriodicalChecks(DA, APPL));
    }

    @Test
    void softwareIdsPhysicalAndFunctional() {
        SwtSoftware sw = cs.swtGetSwId(DA, APPL);
        assertEquals(APPL, sw.getApplNr());
        Map all = cs.swtGetAllSwId();
        assertEquals(1, ((List) all.get(Integer.valueOf(DA))).size());
    }

    @Test
    void keyFactorIsRead() throws Exception {
        assertEquals(0, cs.swtStoreFsc(DA, APPL, fscFromFile().getEncoded()));
        cs.prepareDevelopCommand("GET_KEYFACTOR");
        cs.addCommandParameter("DiagAddr", Integer.valueOf(DA));
        cs.addCommandParameter("ApplNr", Integer.valueOf(APPL));
        CarServerResults r = cs.executeCommand();
        assertEquals(0, r.getReturnCode());
        assertEquals(4, ((Vector) ((Map) r.getResults().get(0)).get("KeyFactor")).size());
    }

    @Test
    void vinIsWrittenAndRead() {
        assertEquals(VIN, cs.swtGetVIN(DA, APPL));
        assertEquals(0, cs.swtSetVIN(DA, APPL, "WNEW0000000000002"));
        assertEquals("WNEW0000000000002", cs.swtGetVIN(DA, APPL));
        assertEquals(0, cs.swtSetVIN(DA, APPL, VIN));
    }

    @Test
    void periodicalCheckPassesWithAnActiveFsc() throws Exception {
        assertEquals(0, cs.swtStoreFsc(DA, APPL, fscFromFile().getEncoded()));
        assertEquals(0, cs.swtPeriodicalChecks(DA, APPL));
    }

    @Test
    void unreachableCarServerGivesReturnCodeMinusOne() throws Exception {
        int port;
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = s.getLocalPort();
        }
        CarServerSwtDevelop down = new CarServerSwtDevelop("127.0.0.1", port);
        assertEquals(-1, down.swtInitCarserver(".", 0, "carserver.trc", "."));
        assertNotEquals(null, down.getErrorText());
    }
}
