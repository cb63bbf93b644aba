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
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The coding actions of the batch program as a user types them (EsysBatch.main ends the JVM, so each
 * run is a process of its own), on the stand-in PDX container imported once into a temporary data
 * folder. The vehicle profile (FP) of an order is made from the FA-to-FP mapping, which the engine
 * reads only after its security library has verified it; without licence files the library stays
 * locked, so the actions that need an FP end with the engine's error. The software-logistics actions
 * need a client certificate that only that library can import.
 */
class EsysBatchCodingTest {

    private static final String FA_NS = "http://torvatec.com/2005/psdz.data.fa";

    private static final String VIN = "WTV00000200A12345";

    @TempDir
    static Path tmp;

    private static File propFile;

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
    }

    private ProcessBuilder command(String... args) throws Exception {
        String cp = System.getProperty("java.class.path");
        if (getClass().getClassLoader() instanceof URLClassLoader) { // the test launcher's own class path
            for (URL u : ((URLClassLoader) getClass().getClassLoader()).getURLs()) {
                cp += File.pathSeparator + new File(u.toURI()).getPath();
            }
        }
        List<String> cmd = new ArrayList<>(Arrays.asList(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-Djava.awt.headless=true", "-cp", cp, EsysBatch.class.getName()));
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

    /** A list of two orders: the standard one and one with a raised idle speed (5AC). */
    private static File faList() throws Exception {
        return write("falist.xml", "<faList xmlns:fa=\"" + FA_NS + "\"><fa:id no=\"1\"><fa:name>STANDARD</fa:name>" + fa("fa:")
                + "</fa:id><fa:id no=\"2\"><fa:name>IDLE_HIGH</fa:name>" + fa("fa:", "5AC") + "</fa:id></faList>");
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

    @Test
    void cvnCalculationRefusesAnOrderWithoutObdRelevantCodesBeforeWritingAnything() throws Exception {
        File out = tmp.resolve("cvn.xml").toFile();
        run("-cvncalculation", faList().getAbsolutePath(), "-out", out.getAbsolutePath());
        assertTrue(output.contains("C415: \"STANDARD\""), output);
        assertFalse(out.exists());
        assertEquals(1, exitCode, output);
    }

    @Test
    void compareCvnNeedsAVehicleConnection() throws Exception {
        run("-comparecvn", "-svt", svt().getAbsolutePath(), "-fa", singleFa().getAbsolutePath(), "-trace",
                dir("trace").getAbsolutePath());
        assertTrue(output.contains("C181") && output.contains("Usage:"), output);
        assertEquals(1, exitCode, output);
    }

    @Test
    void readNcdNeedsAVehicleConnection() throws Exception {
        run("-readNcd", svt().getAbsolutePath(), "-out", dir("ncd").getAbsolutePath());
        assertTrue(output.contains("C181") && output.contains("Usage:"), output);
        assertEquals(1, exitCode, output);
    }

    @Test
    void fwl2NcdRefusesAFileThatIsNoFwl() throws Exception {
        File config = write("fwl.properties", "FA=" + singleFa().getName() + "\nNCD_DIR=" + dir("ncd").getName()
                + "\nFWL_LIST=" + write("broken.fwl", "<fwl/>").getName() + "\n");
        run("-fwl2Ncd", config.getAbsolutePath());
        assertTrue(output.contains("C904: \"broken.fwl\""), output);
        assertEquals(1, exitCode, output);
    }

    @Test
    void generateTestNcdsRefusesACafOfTheFirstCodingGeneration() throws Exception {
        File config = write("testncd.properties", "FA=" + faList().getName() + "\nBTLD=BTLD_00000B12_003_000_000\n"
                + "NCD_TEST_DATA_DIR=" + dir("testncd").getName() + "\nCAF_LIST=CAFD_00000D12_002_000_000\n");
        run("-generateTestNcds", config.getAbsolutePath());
        assertTrue(output.contains("C769: \"CODING_1\", \"CODING_1: cafd_00000d12.caf.002_000_000\""), output);
        assertEquals(0, new File(path("testncd")).list().length);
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
