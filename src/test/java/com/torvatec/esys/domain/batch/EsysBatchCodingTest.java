package com.torvatec.esys.domain.batch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import vehicle.Vehicle;

/**
 * The coding actions of the batch program as a user types them (EsysBatch.main ends the JVM, so each
 * run is a process of its own), on the stand-in PDX container imported once into a temporary data
 * folder, the vehicle actions against the stand-in vehicle on loopback. The engine reads a CAF and the
 * FA-to-FP mapping (from which the vehicle profile of an order is made) only after its security
 * library has verified them; without licence files the library stays locked, so the actions end where
 * they need one of them, with the engine's error. The software-logistics actions need a client
 * certificate that only that library can import.
 */
class EsysBatchCodingTest {

    private static final String FA_NS = "http://torvatec.com/2005/psdz.data.fa";

    private static final String VIN = "WTV00000200A12345";

    /** The engine's error when its security library, having no licence files, is asked to open a file. */
    private static final String LOCKED = "Please call init() method of com.torvatec.psdz.security.impl.XMLPlain first.";

    @TempDir
    static Path tmp;

    private static File propFile;

    private static File connection;

    private static Vehicle vehicle;

    private int exitCode;

    private String output;

    @BeforeAll
    static void importContainer() throws Exception {
        Properties props = new Properties();
        try (InputStream in = EsysBatch.class.getClassLoader().getResourceAsStream("Esys.properties")) {
            props.load(in);
        }
        File data = Files.createDirectories(tmp.resolve("data")).toFile();
        props.setProperty("Path.Home", data.getAbsolutePath());
        props.setProperty("Path.PsdzHome", data.getAbsolutePath());
        propFile = tmp.resolve("Esys.properties").toFile();
        try (OutputStream out = Files.newOutputStream(propFile.toPath())) {
            props.store(out, null);
        }
        EsysBatchCodingTest self = new EsysBatchCodingTest();
        self.run("-pdximport", com.torvatec.psdz.pdx.StandInContainer.write(tmp).getAbsolutePath(), "-project", "S15A");
        assertEquals(0, self.exitCode, self.output);

        Properties conn = new Properties();
        conn.setProperty("PROJECT", "S15A");
        conn.setProperty("VEHICLEINFO", "STANDIN");
        conn.setProperty("CONNECTION", "gateway_url");
        conn.setProperty("URL", "tcp://127.0.0.1:6801");
        connection = tmp.resolve("connection.properties").toFile();
        try (OutputStream out = Files.newOutputStream(connection.toPath())) {
            conn.store(out, null);
        }
        Properties settings = new Properties();
        settings.setProperty("vehicle.hsfz.port", "6801");
        settings.setProperty("vehicle.doip.port", "-1");
        settings.setProperty("vehicle.discovery.port", "-1");
        vehicle = new Vehicle(settings);
    }

    @AfterAll
    static void stopVehicle() {
        if (vehicle != null) {
            vehicle.close();
        }
    }

    private ProcessBuilder command(String... args) throws Exception {
        List<String> cmd = BatchJvm.command();
        cmd.addAll(Arrays.asList(args));
        cmd.add("-prop");
        cmd.add(propFile.getAbsolutePath());
        return new ProcessBuilder(cmd).directory(tmp.toFile()).redirectErrorStream(true);
    }

    private void run(String... args) throws Exception {
        File log = tmp.resolve("batch.log").toFile(); // a file, not a pipe: a full pipe would stop the run
        Process p = command(args).redirectOutput(log).start();
        assertTrue(p.waitFor(60, TimeUnit.SECONDS), "batch run did not end");
        output = Files.readString(log.toPath(), StandardCharsets.UTF_8);
        exitCode = p.exitValue();
    }

    private static File write(String pName, String pText) throws Exception {
        return Files.writeString(tmp.resolve(pName), pText).toFile();
    }

    private static String path(String pName) {
        return tmp.resolve(pName).toString();
    }

    /** A vehicle order of the stand-in series with the given order codes. */
    private static String fa(String pPrefix, String... pSaCodes) {
        StringBuilder xml = new StringBuilder("<" + pPrefix + "fa version=\"3\"><" + pPrefix + "header vinLong=\"" + VIN
                + "\"/><" + pPrefix + "standardFA series=\"S150\" typeKey=\"ST01\" faVersion=\"3\" timeCriteria=\"0324\""
                + " colourCode=\"0300\" fabricCode=\"LCSW\"><" + pPrefix + "eCodes/><" + pPrefix + "saCodes>");
        for (String sa : pSaCodes) {
            xml.append("<" + pPrefix + "saCode>" + sa + "</" + pPrefix + "saCode>");
        }
        return xml.append("</" + pPrefix + "saCodes><" + pPrefix + "hoCodes/></" + pPrefix + "standardFA></" + pPrefix + "fa>")
                .toString();
    }

    /**
     * A list of two orders: the standard one and one with a raised idle speed (5AC), each naming the
     * order code that makes its coding OBD relevant.
     */
    private static File faList() throws Exception {
        String obd = "<fa:obdCvnSaLaPa>5AC</fa:obdCvnSaLaPa>";
        return write("falist.xml", "<faList xmlns:fa=\"" + FA_NS + "\"><fa:id no=\"1\">" + obd + "<fa:name>STANDARD</fa:name>"
                + fa("fa:") + "</fa:id><fa:id no=\"2\">" + obd + "<fa:name>IDLE_HIGH</fa:name>" + fa("fa:", "5AC")
                + "</fa:id></faList>");
    }

    private static File singleFa() throws Exception {
        return write("fa.xml", fa("").replaceFirst("<fa ", "<fa xmlns=\"" + FA_NS + "\" "));
    }

    /** The SVT of the stand-in engine: its bootloader and its coding data (CAFD). */
    private static File svt() throws Exception {
        return write("svt.xml", "<svt xmlns=\"http://torvatec.com/2005/psdz.data.svt\" version=\"02.00\"><header vinLong=\"" + VIN
                + "\" date=\"2024-03-01\" time=\"10:00:00\" createdBy=\"test\"/><standardSVT svtVersion=\"3\">"
                + "<ecu baseVariant=\"ENGINE\"><diagnosticAddresses><diagnosticAddress physicalOffset=\"18\"/></diagnosticAddresses>"
                + "<standardSVK>" + part("BTLD", "00000B12", "003") + part("CAFD", "00000D12", "002")
                + "</standardSVK></ecu></standardSVT></svt>");
    }

    private static String part(String pClass, String pId, String pMain) {
        return "<partIdentification><processClass>" + pClass + "</processClass><id>" + pId + "</id><mainVersion>" + pMain
                + "</mainVersion><subVersion>000</subVersion><patchVersion>000</patchVersion></partIdentification>";
    }

    private static File dir(String pName) throws Exception {
        return Files.createDirectories(tmp.resolve(pName)).toFile();
    }

    @Test
    void generateNcdTakesEachOrderOfTheListAndEndsWithExceptionWithoutAVehicleProfile() throws Exception {
        File trace = dir("trace");
        run("-generateNcd", faList().getAbsolutePath(), "-trace", trace.getAbsolutePath());
        assertTrue(output.contains("C247: \"STANDARD\"") && output.contains("C247: \"IDLE_HIGH\""), output);
        // the verification report is written to the trace folder
        assertTrue(Arrays.stream(trace.list()).anyMatch(n -> n.startsWith("VReport_")), Arrays.toString(trace.list()));
        assertEquals(1, exitCode, output);
    }

    /** The CVNs of each order need its vehicle profile: the run starts on the first order and ends there. */
    @Test
    void cvnCalculationStartsOnTheFirstOrderAndEndsWithoutAVehicleProfile() throws Exception {
        File out = tmp.resolve("cvn.xml").toFile();
        run("-cvncalculation", faList().getAbsolutePath(), "-out", out.getAbsolutePath());
        assertTrue(output.contains("C420: \"STANDARD\"") && output.contains("C002: \"STANDARD\"") && output.contains(LOCKED),
                output);
        assertFalse(output.contains("C420: \"IDLE_HIGH\""), output);
        assertFalse(out.exists());
        assertEquals(1, exitCode, output);
    }

    /**
     * The SVT file is completed from the vehicle (which the code reports as a warning) and each ECU of
     * it gets its entry in the report; the engine's CVN of a CAF needs the vehicle profile, so the
     * report gives the engine's error for it.
     */
    @Test
    void compareCvnWritesTheReportOfEachEcuOfTheSvt() throws Exception {
        File trace = dir("cvntrace");
        run("-comparecvn", "-svt", svt().getAbsolutePath(), "-fa", singleFa().getAbsolutePath(), "-trace",
                trace.getAbsolutePath(), "-connection", connection.getAbsolutePath());
        assertTrue(output.contains("C496: \"svt.xml\""), output);
        assertEquals(4, exitCode, output);
        File[] reports = trace.listFiles();
        assertEquals(1, reports.length, output);
        String report = Files.readString(reports[0].toPath(), StandardCharsets.ISO_8859_1);
        assertTrue(report.contains("C396: \"ENGINE\"") && report.contains("C002") && report.contains(LOCKED), report);
    }

    /** The coding data of an ECU of the SVT is read out only with its CAF, which the engine can't open. */
    @Test
    void readNcdReadsTheCodingOfEachCafOfTheSvtAndEndsWithoutItsCaf() throws Exception {
        File out = dir("ncd");
        run("-readNcd", svt().getAbsolutePath(), "-out", out.getAbsolutePath(), "-connection", connection.getAbsolutePath());
        assertTrue(output.contains("C425: \"cafd_00000d12-002_000_000\""), output);
        assertEquals(0, out.list().length);
        assertEquals(1, exitCode, output);
    }

    /** The FWL of the body ECU (second coding generation) is read; its NCD needs the CAF, which the engine can't open. */
    @Test
    void fwl2NcdReadsTheFwlAndEndsWithoutItsCaf() throws Exception {
        File fwl = write("body.fwl", "CAFD: cafd_00000d40.caf.001_000_000\nCOMFORT_ACCESS : NICHT_AKTIV [00]\n");
        File config = write("fwl.properties", "FA=" + singleFa().getName() + "\nNCD_DIR=" + dir("fwlncd").getName()
                + "\nFWL_LIST=" + fwl.getName() + "\n");
        run("-fwl2Ncd", config.getAbsolutePath());
        assertTrue(output.contains("C905") && !output.contains("C904"), output);
        assertEquals(0, new File(path("fwlncd")).list().length);
        assertEquals(1, exitCode, output);
    }

    @Test
    void fwl2NcdRefusesAFileThatIsNoFwl() throws Exception {
        File config = write("broken.properties", "FA=" + singleFa().getName() + "\nNCD_DIR=" + dir("ncd").getName()
                + "\nFWL_LIST=" + write("broken.fwl", "<fwl/>").getName() + "\n");
        run("-fwl2Ncd", config.getAbsolutePath());
        assertTrue(output.contains("C904: \"broken.fwl\""), output);
        assertEquals(1, exitCode, output);
    }

    /** Test NCDs of the second coding generation are made for one order, whose vehicle profile is refused. */
    @Test
    void generateTestNcdsTakesACafOfTheSecondCodingGenerationAndEndsWithoutAVehicleProfile() throws Exception {
        File config = write("testncd.properties", "FA=" + singleFa().getName() + "\nBTLD=BTLD_00000B40_001_000_000\n"
                + "NCD_TEST_DATA_DIR=" + dir("testncd").getName() + "\nCAF_LIST=CAFD_00000D40_001_000_000\n");
        run("-generateTestNcds", config.getAbsolutePath());
        assertTrue(output.contains("C002") && output.contains(LOCKED), output);
        assertEquals(0, new File(path("testncd")).list().length);
        assertEquals(1, exitCode, output);
    }

    @Test
    void generateTestNcdsRefusesACafOfTheFirstCodingGeneration() throws Exception {
        File config = write("testncd1.properties", "FA=" + faList().getName() + "\nBTLD=BTLD_00000B12_003_000_000\n"
                + "NCD_TEST_DATA_DIR=" + dir("testncd").getName() + "\nCAF_LIST=CAFD_00000D12_002_000_000\n");
        run("-generateTestNcds", config.getAbsolutePath());
        assertTrue(output.contains("C769: \"CODING_1\", \"CODING_1: cafd_00000d12.caf.002_000_000\""), output);
        assertEquals(1, exitCode, output);
    }

    @Test
    void signNcdNeedsTheImportedSoftwareLogisticsCertificate() throws Exception {
        File config = write("sign.properties", "FA=" + singleFa().getAbsolutePath() + "\nSIGNED_NCD_DIR=" + path("signed")
                + "\nNCD_LIST=00000B12;" + write("cafd.ncd", "ncd").getAbsolutePath()
                + "\nUSE_SWL_SEC_CERTIFICATE=on\n");
        run("-signNcd", config.getAbsolutePath());
        assertTrue(output.contains("C495"), output);
        assertEquals(1, exitCode, output);
    }

    @Test
    void createCustomerNcdEndsWithExceptionWithoutAVehicleProfile() throws Exception {
        File config = write("customer.properties", "FA_LIST=" + singleFa().getAbsolutePath() + "\nSVT="
                + svt().getAbsolutePath() + "\nSIGNED_NCD_DIR=" + dir("customer").getAbsolutePath() + "\n");
        run("-createCustomerNcd", config.getAbsolutePath());
        assertTrue(output.contains("C469"), output);
        assertEquals(0, new File(path("customer")).list().length);
        assertEquals(1, exitCode, output);
    }

    @Test
    void backendCheckSigningNeedsTheImportedSoftwareLogisticsCertificate() throws Exception {
        run("-backendCheckSigning", "-vin", write("vins.txt", VIN + "\n").getAbsolutePath(), "-sgbmno",
                write("sgbmno.txt", "00000D12\n").getAbsolutePath(), "-useSwlSecCertificate");
        assertTrue(output.contains("C599: \"[" + VIN + "]\"") && output.contains("C600: \"[00000D12]\""), output);
        assertTrue(output.contains("C495"), output);
        assertEquals(1, exitCode, output);
    }

    /**
     * Signing in for coding is an action of the batch server: typed alone it is refused; sent to a
     * started server it runs there and ends as the software-logistics certificate is not imported.
     */
    @Test
    void authenticationCodingRunsOnTheBatchServer() throws Exception {
        run("-authenticationCoding", "-useSwlSecCertificate", "-connection", "intranet");
        assertTrue(output.contains("CS_AUTH_CODING_SWL_SEC is not allowed in state StateNone"), output);
        assertEquals(1, exitCode, output);

        Properties props = new Properties();
        try (InputStream in = Files.newInputStream(propFile.toPath())) {
            props.load(in);
        }
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            props.setProperty("BatchServer.port", String.valueOf(free.getLocalPort()));
        }
        try (OutputStream out = Files.newOutputStream(propFile.toPath())) {
            props.store(out, null);
        }
        File serverLog = tmp.resolve("server.log").toFile();
        Process server = command("-startserver").redirectOutput(serverLog).start();
        try {
            long end = System.currentTimeMillis() + 60000;
            while (!Files.readString(serverLog.toPath()).contains("Server started.") && System.currentTimeMillis() < end) {
                assertTrue(server.isAlive(), Files.readString(serverLog.toPath()));
                Thread.sleep(200);
            }
            run("-server", "-authenticationCoding", "-useSwlSecCertificate", "-connection", "intranet");
            assertTrue(output.contains("C587") && output.contains("C495"), output);
            assertEquals(1, exitCode, output);
            run("-server", "-stop");
            assertEquals(0, exitCode, output);
            assertTrue(server.waitFor(30, TimeUnit.SECONDS));
        } finally {
            server.destroy();
        }
    }
}
