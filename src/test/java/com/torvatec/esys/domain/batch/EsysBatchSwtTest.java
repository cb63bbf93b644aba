package com.torvatec.esys.domain.batch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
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
 * The batch program's software-transaction (SWT) actions as a user types them, against the stand-in
 * vehicle on loopback, with the stand-in I-Stufen container imported into the data folder first.
 */
class EsysBatchSwtTest {

    private static final String VIN = "WTV00000200A12345";

    @TempDir
    static Path tmp;

    private static Vehicle vehicle;

    private static File propFile;

    private int exitCode;

    private String output;

    @BeforeAll
    static void importContainerAndStartVehicle() throws Exception {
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
        EsysBatchSwtTest self = new EsysBatchSwtTest();
        self.run("-pdximport", com.torvatec.psdz.pdx.StandInContainer.write(tmp).getAbsolutePath(), "-project", "S15A");
        assertEquals(0, self.exitCode, self.output);

        Properties settings = new Properties();
        settings.setProperty("vehicle.hsfz.port", "6801");
        settings.setProperty("vehicle.doip.port", "-1");
        settings.setProperty("vehicle.discovery.port", "-1");
        settings.setProperty("vehicle.vin", VIN);
        vehicle = new Vehicle(settings);
    }

    @AfterAll
    static void stopVehicle() {
        if (vehicle != null) {
            vehicle.close();
        }
    }

    private void run(String... args) throws Exception {
        List<String> cmd = BatchJvm.command();
        cmd.addAll(Arrays.asList(args));
        cmd.add("-prop");
        cmd.add(propFile.getAbsolutePath());
        File log = tmp.resolve("batch.log").toFile(); // a file, not a pipe: a full pipe would stop the run
        Process p = new ProcessBuilder(cmd).directory(tmp.toFile()).redirectErrorStream(true).redirectOutput(log).start();
        assertTrue(p.waitFor(90, TimeUnit.SECONDS), "batch run did not end");
        output = Files.readString(log.toPath(), StandardCharsets.UTF_8);
        exitCode = p.exitValue();
    }

    /** The software-transaction status of the engine ECU is read and printed with the VIN that the ECU holds. */
    @Test
    void swtStatusPrintsTheStatusOfTheEcu() throws Exception {
        run("-swtstatus", "-project", "S15A", "-vehicleinfo", "STANDIN", "-basevariant", "ENGINE", "-diagaddress", "0x12");
        assertTrue(output.contains("ENGINE[DiagAddress=18(0x12)]") && output.lines().anyMatch(VIN::equals), output);
        assertEquals(0, exitCode, output);
    }

    /**
     * The action of the configuration runs as a TAL on the ECU (its gateway taken from the ODX and the
     * installed ECUs read from the vehicle); the ECU's SVK is read and the ECU prepared, but without a
     * licence the plain tester authentication cannot sign the ECU's challenge, so the TAL ends with an
     * error and the batch with an exception.
     */
    @Test
    void swtActionRunsTheActionOfItsConfiguration() throws Exception {
        Files.writeString(tmp.resolve("fa.xml"), "<fa xmlns=\"http://torvatec.com/2005/psdz.data.fa\" version=\"3\"><header vinLong=\""
                + VIN + "\"/><standardFA series=\"S150\" typeKey=\"ST01\" faVersion=\"3\" timeCriteria=\"0324\" colourCode=\"0300\""
                + " fabricCode=\"LCSW\"><eCodes/><saCodes><saCode>5AC</saCode></saCodes><hoCodes/></standardFA></fa>");
        File config = Files.writeString(tmp.resolve("swtaction.properties"), "PROJECT=S15A\nVEHICLEINFO=STANDIN\n"
                + "CONNECTION=gateway_url\nURL=tcp://127.0.0.1:6801\nSWT_ACTION=deactivate\nFA=" + tmp.resolve("fa.xml")
                + "\nDIAG_ADDRESS=0x12\nBASE_VARIANT=ENGINE\nAPPLICATION_NUMBER=0x0021\nUPGRADE_INDEX=1\n").toFile();
        run("-swtaction", config.getAbsolutePath());
        assertTrue(output.contains("Message C207: \"FinishedWithError\""), output);
        assertTrue(output.contains("<fscDeployTA ") && output.contains("action=\"4\""), output);
        assertTrue(output.contains("<preparation ") && output.contains("status=\"Finished\" id=\"prep_1\"")
                && output.contains("<msgId>1380</msgId>"), output);
        assertEquals(1, exitCode, output);
    }
}
