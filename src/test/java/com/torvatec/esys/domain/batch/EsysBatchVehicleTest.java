package com.torvatec.esys.domain.batch;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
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

import com.torvatec.psdz.api.data.StandardFA;
import com.torvatec.psdz.util.progutil.IStufeHelper;

import vehicle.Vehicle;

/**
 * The batch program's vehicle reads and writes as a user types them, against the stand-in vehicle on loopback,
 * with the stand-in I-Stufen container imported into the data folder first.
 */
class EsysBatchVehicleTest {

    /** The vehicle's VIN, with its check digit: the order read from a VCM takes only a valid VIN. */
    private static final String VIN = "TESTVIN0800000001";

    @TempDir
    static Path tmp;

    private static Vehicle vehicle;

    private static File propFile;

    private static File connection;

    private static File vcmConnection;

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
        Properties conn = new Properties();
        conn.setProperty("PROJECT", "S15A");
        conn.setProperty("VEHICLEINFO", "STANDIN");
        conn.setProperty("CONNECTION", "gateway_url");
        conn.setProperty("URL", "tcp://127.0.0.1:6801");
        connection = tmp.resolve("connection.properties").toFile();
        try (OutputStream out = Files.newOutputStream(connection.toPath())) {
            conn.store(out, null);
        }
        conn.setProperty("VEHICLEINFO", "STANDIN_VCM"); // the same vehicle with a VCM
        vcmConnection = tmp.resolve("vcm-connection.properties").toFile();
        try (OutputStream out = Files.newOutputStream(vcmConnection.toPath())) {
            conn.store(out, null);
        }
        EsysBatchVehicleTest self = new EsysBatchVehicleTest();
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
        runWith(propFile, args);
    }

    private void runWith(File settings, String... args) throws Exception {
        List<String> cmd = BatchJvm.command();
        cmd.addAll(Arrays.asList(args));
        cmd.add("-prop");
        cmd.add(settings.getAbsolutePath());
        File log = tmp.resolve("batch.log").toFile(); // a file, not a pipe: a full pipe would stop the run
        Process p = new ProcessBuilder(cmd).directory(tmp.toFile()).redirectErrorStream(true).redirectOutput(log).start();
        assertTrue(p.waitFor(60, TimeUnit.SECONDS), "batch run did not end");
        output = Files.readString(log.toPath(), StandardCharsets.UTF_8);
        exitCode = p.exitValue();
    }

    /** The action prints the VIN that the master holds. */
    @Test
    void readVinFromMasterPrintsTheVin() throws Exception {
        run("-readVinFromMaster", "-connection", connection.getAbsolutePath());
        assertTrue(output.lines().anyMatch(VIN::equals), output);
        assertEquals(0, exitCode, output);
    }

    /** The action prints the VIN that the backup holds. */
    @Test
    void readVinFromBackupPrintsTheVin() throws Exception {
        run("-readVinFromBackup", "-connection", connection.getAbsolutePath());
        assertTrue(output.lines().anyMatch(VIN::equals), output);
        assertEquals(0, exitCode, output);
    }

    /** The FA that the VCM master (in the gateway) holds is saved in the output folder. */
    @Test
    void readVcmMasterSavesTheOrderOfTheMaster() throws Exception {
        byte[] stream = order().getAsStream();
        writeDataIdentifier(0x10, 0x3FD0, 2 + stream.length, new byte[] {(byte) (stream.length >> 8), (byte) stream.length},
                stream);

        File out = tmp.resolve("vcm-master").toFile();
        run("-readVcmMaster", "FA", "-out", out.getAbsolutePath() + File.separator, "-connection",
                vcmConnection.getAbsolutePath());
        assertEquals(0, exitCode, output);
        File[] saved = out.listFiles();
        assertEquals(1, saved.length, output);
        assertTrue(saved[0].getName().startsWith("FA_Master_0000001_"), saved[0].getName());
        String xml = Files.readString(saved[0].toPath(), StandardCharsets.UTF_8);
        assertTrue(xml.contains("AB12") && xml.contains("S150"), xml);
    }

    /** The FP that the VCM master holds (read after its FA, whose series it takes) is saved in the output folder. */
    @Test
    void readVcmMasterSavesTheProfileOfTheMaster() throws Exception {
        // the FP's stream: version 1, one category (3) with the criteria 10 and 300
        byte[][] faAndFp = {order().getAsStream(), {1, 1, 3, 2, 0, 10, 1, 44}};
        for (int i = 0; i < faAndFp.length; i++) {
            writeDataIdentifier(0x10, i == 0 ? 0x3FD0 : 0x3FD3, 2 + faAndFp[i].length,
                    new byte[] {(byte) (faAndFp[i].length >> 8), (byte) faAndFp[i].length}, faAndFp[i]);
        }

        File out = tmp.resolve("vcm-master-fp").toFile();
        run("-readVcmMaster", "FP", "-out", out.getAbsolutePath() + File.separator, "-connection",
                vcmConnection.getAbsolutePath());
        assertEquals(0, exitCode, output);
        File[] saved = out.listFiles();
        assertEquals(1, saved.length, output);
        assertTrue(saved[0].getName().startsWith("FP_Master_0000001_"), saved[0].getName());
    }

    /**
     * The I-Stufen that the VCM backup (in the body ECU) holds are saved as text, current first: read from all ECUs
     * at once (READ_ISTUFEN_FROM_VCM_FUNCTIONAL), no fallback to the backup's own link.
     */
    @Test
    void readVcmBackupSavesTheIStufenOfTheBackup() throws Exception {
        byte[] istufen = IStufeHelper.createNewIStufenTriple("S15A-24-03-500", "S15A-24-07-510", "S15A-24-11-520");
        writeDataIdentifier(0x40, 0x3FD2, istufen.length, istufen);

        File out = tmp.resolve("vcm-backup").toFile();
        run("-readVcmBackup", "ISTUFEN", "-out", out.getAbsolutePath() + File.separator, "-connection",
                vcmConnection.getAbsolutePath());
        assertEquals(0, exitCode, output);
        File[] saved = out.listFiles();
        assertEquals(1, saved.length, output);
        assertEquals("S15A-24-11-520\r\nS15A-24-07-510\r\nS15A-24-03-500\r\n",
                Files.readString(saved[0].toPath(), StandardCharsets.UTF_8));
        assertFalse(output.contains("READ_ISTUFE_FROM_VCM for logical link VCM_BACKUP"), output);
    }

    /** A direct connection (vehicle information STANDIN_DIRECT) is checked by asking all ECUs at once. */
    @Test
    void directConnectionIsCheckedFunctionally() throws Exception {
        File direct = tmp.resolve("direct-connection.properties").toFile();
        Files.writeString(direct.toPath(), Files.readString(connection.toPath()).replace("=STANDIN", "=STANDIN_DIRECT"));
        run("-readVinFromMaster", "-connection", direct.getAbsolutePath());
        assertTrue(output.lines().anyMatch(VIN::equals), output);
        assertTrue(output.contains("executed com primitive CHECK_CONNECTION_FUNCTIONAL") && !output.contains("primitive CHECK_CONNECTION_SINGLE_ECU"), output);
    }

    /** The FA that the VCM backup holds, read as on service pack 2021 (its link's), is saved in the output folder. */
    @Test
    void readVcmBackupSavesTheOrderOfTheBackup() throws Exception {
        byte[] stream = order().getAsStream();
        writeDataIdentifier(0x40, 0x3FD1, 320, stream); // the backup's two parts

        File out = tmp.resolve("vcm-backup-fa").toFile();
        run("-readVcmBackup", "FA", "-out", out.getAbsolutePath() + File.separator, "-connection",
                vcmConnection.getAbsolutePath());
        assertEquals(0, exitCode, output);
        assertTrue(output.contains("31 01 0F 93"), output); // READ_FA_FROM_VCMBACKUP_SP2021
        File[] saved = out.listFiles();
        assertEquals(1, saved.length, output);
        String xml = Files.readString(saved[0].toPath(), StandardCharsets.UTF_8);
        assertTrue(xml.contains("AB12") && xml.contains("S150"), xml);
    }

    /** The I-Stufen of the file (shipment, last, current) are written to the VCM backup in the body ECU. */
    @Test
    void writeVcmBackupWritesTheIStufenToTheBackup() throws Exception {
        File in = tmp.resolve("istufen.txt").toFile();
        Files.writeString(in.toPath(), "S15A-24-03-500\nS15A-24-07-510\nS15A-24-11-520\n");
        run("-writeVcmBackup", "ISTUFEN", "-in", in.getAbsolutePath(), "-connection", vcmConnection.getAbsolutePath());
        assertEquals(0, exitCode, output);
        byte[] read = vehicle.getEcu(0x40).handle(new byte[] {0x22, 0x3F, (byte) 0xD2});
        assertArrayEquals(IStufeHelper.createNewIStufenTriple("S15A-24-03-500", "S15A-24-07-510", "S15A-24-11-520"),
                Arrays.copyOfRange(read, 3, 27));
    }

    /**
     * Data written to the VCM master is signed with the tester's key, which needs a valid tester
     * licence: without one the write is refused and the master keeps its I-Stufen.
     */
    @Test
    void writeVcmMasterIsRefusedWithoutATesterLicence() throws Exception {
        byte[] istufen = IStufeHelper.createNewIStufenTriple("S15A-24-03-500", "S15A-24-03-500", "S15A-24-03-500");
        writeDataIdentifier(0x10, 0x3FD2, istufen.length, istufen);

        File in = tmp.resolve("istufen-master.txt").toFile();
        Files.writeString(in.toPath(), "S15A-24-03-500\nS15A-24-07-510\nS15A-24-11-520\n");
        run("-writeVcmMaster", "ISTUFEN", "-in", in.getAbsolutePath(), "-connection", vcmConnection.getAbsolutePath());
        byte[] read = vehicle.getEcu(0x10).handle(new byte[] {0x22, 0x3F, (byte) 0xD2});
        assertArrayEquals(istufen, Arrays.copyOfRange(read, 3, 27), output);
    }

    /**
     * In the bike mode of the settings the FA of the file is written alone (no FP): to the config ECU of a
     * vehicle without VCM, which then holds it.
     */
    @Test
    void writeVcmMasterWritesTheOrderToTheConfigEcu() throws Exception {
        byte[] stream = writeToConfigEcu(order());
        File out = tmp.resolve("fa-to-write").toFile();
        run("-readfa", "-out", out.getAbsolutePath() + File.separator, "-connection", connection.getAbsolutePath());
        assertEquals(0, exitCode, output);
        assertEquals(0x6E, vehicle.getEcu(0x10).handle(new byte[] {0x2E, (byte) 0xF1, (byte) 0xA0, 0})[0]);

        Properties bike = new Properties();
        try (InputStream in = Files.newInputStream(propFile.toPath())) {
            bike.load(in);
        }
        bike.setProperty("esys.mode", "1");
        File bikeProps = tmp.resolve("Esys-bike.properties").toFile();
        try (OutputStream o = Files.newOutputStream(bikeProps.toPath())) {
            bike.store(o, null);
        }
        runWith(bikeProps, "-writeVcmMaster", "FA", "-in", out.listFiles()[0].getAbsolutePath(), "-connection",
                connection.getAbsolutePath());
        assertEquals(0, exitCode, output);
        byte[] read = vehicle.getEcu(0x10).handle(new byte[] {0x22, (byte) 0xF1, (byte) 0xA0});
        assertArrayEquals(stream, Arrays.copyOfRange(read, 3, read.length), output);
    }

    /**
     * Writing a target SVT to the VCM master asks the VCM for the SVT version it supports; it ends at the download to
     * the VCM, which the stand-in set leaves out (it runs only after the signature that needs the tester licence).
     */
    @Test
    void writeVcmMasterSvtAsksTheVcmForItsSvtVersion() throws Exception {
        File out = tmp.resolve("svt-to-write").toFile();
        run("-readsvt", "-out", out.getAbsolutePath() + File.separator, "-connection", connection.getAbsolutePath());
        assertEquals(0, exitCode, output);
        run("-writeVcmMaster", "SVTSOLL", "-in", out.listFiles()[0].getAbsolutePath(), "-connection",
                vcmConnection.getAbsolutePath());
        // the VCM's answer (0x3FDF: version 5), then the download that the stand-in set leaves out
        assertTrue(output.contains("62 3F DF 05") && output.contains("DOWNLOAD_TO_VCM"), output);
        assertEquals(0x7F, vehicle.getEcu(0x10).handle(new byte[] {0x22, 0x3F, 0x01})[0]);
    }

    /**
     * A TAL that activates the engine ECU's other memory (RSU) and polls it after: the ECU switches
     * the memory it runs and reports its application running, so the TAL ends without errors.
     */
    @Test
    void talExecutionActivatesTheOtherMemoryOfTheEcu() throws Exception {
        int memory = vehicle.getEcu(0x12).getRsuActiveMemory();
        // the activation carries the programming token that the ECU takes it with
        String line = "<talLine id=\"tl_%1$d\" status=\"Executable\" baseVariant=\"ENGINE\" diagAddress=\"12\"><ecu%2$s status=\"Executable\">"
                + "<ecu%2$sTA id=\"TA_%1$d\" status=\"Executable\" estimatedExecutionTime=\"0\">%3$s</ecu%2$sTA></ecu%2$s></talLine>";
        Files.writeString(tmp.resolve("rsu.tal.xml"), "<tal status=\"Executable\" refSchemaFile=\"tal.xsd\" schemaVersion=\"5.0.0\">"
                + String.format(line, 1, "Activate", "<programmingToken>0A0B0C0D</programmingToken>") + String.format(line, 2, "Poll", "")
                + "<executionTime plannedStartTime=\"0\" plannedEndTime=\"0\" actualStartTime=\"0\" actualEndTime=\"0\"/>"
                + "<installedECUList_Ist/><installedECUList_Soll/></tal>");
        Files.writeString(tmp.resolve("rsu-fa.xml"), "<fa xmlns=\"http://torvatec.com/2005/psdz.data.fa\" version=\"3\"><header vinLong=\""
                + VIN + "\"/><standardFA series=\"S150\" typeKey=\"ST01\" faVersion=\"3\" timeCriteria=\"0324\" colourCode=\"0300\""
                + " fabricCode=\"LCSW\"><eCodes/><saCodes/><hoCodes/></standardFA></fa>");
        File config = tmp.resolve("rsu-talexecution.properties").toFile();
        Files.writeString(config.toPath(), Files.readString(connection.toPath()) + "TAL=rsu.tal.xml\nFA=rsu-fa.xml\n");
        run("-talexecution", config.getAbsolutePath());
        // warned only: no plant or dealer id set for the fingerprint
        assertTrue(output.contains("Tal execution finished with status: FinishedWithWarnings"), output);
        assertEquals(1 - memory, vehicle.getEcu(0x12).getRsuActiveMemory(), output);
    }

    /** Writes the FA into the config ECU's data identifier 0xF1A0 and returns its stream. */
    private static byte[] writeToConfigEcu(StandardFA pFa) {
        byte[] stream = pFa.getAsStream();
        writeDataIdentifier(0x10, 0xF1A0, stream.length, stream);
        return stream;
    }

    /** Writes the parts one after the other into the ECU's data identifier, as long as given (zeros after them). */
    private static void writeDataIdentifier(int pEcu, int pIdentifier, int pLength, byte[]... pParts) {
        byte[] write = new byte[3 + pLength];
        write[0] = 0x2E;
        write[1] = (byte) (pIdentifier >> 8);
        write[2] = (byte) pIdentifier;
        int at = 3;
        for (byte[] part : pParts) {
            System.arraycopy(part, 0, write, at, part.length);
            at += part.length;
        }
        assertEquals(0x6E, vehicle.getEcu(pEcu).handle(write)[0]);
    }

    private static StandardFA order() {
        StandardFA fa = new StandardFA();
        fa.setEntwicklungsbaureihe("S150");
        fa.setType("AB12");
        fa.setZeitkriterium("0724");
        fa.setLackcode("A1B2");
        fa.setPolstercode("C3D4");
        return fa;
    }

    /** The FA that the vehicle's config ECU holds is saved in the output folder, named with the short VIN. */
    @Test
    void readFaSavesTheVehicleOrderOfTheConfigEcu() throws Exception {
        StandardFA fa = new StandardFA();
        fa.setEntwicklungsbaureihe("S150");
        fa.setType("AB12");
        fa.setZeitkriterium("0724");
        fa.setLackcode("A1B2");
        fa.setPolstercode("C3D4");
        writeToConfigEcu(fa);

        File out = tmp.resolve("fa").toFile();
        run("-readfa", "-out", out.getAbsolutePath() + File.separator, "-connection", connection.getAbsolutePath());
        assertEquals(0, exitCode, output);
        File[] saved = out.listFiles();
        assertEquals(1, saved.length, output);
        assertTrue(saved[0].getName().startsWith("FA_0000001_"), saved[0].getName());
        String xml = Files.readString(saved[0].toPath(), StandardCharsets.UTF_8);
        assertTrue(xml.contains("AB12") && xml.contains("S150"), xml);
    }

    /** The actual SVT read from the ECUs is saved in the output folder: one ECU entry per stand-in ECU. */
    @Test
    void readSvtSavesTheActualSvtOfTheVehicle() throws Exception {
        File out = tmp.resolve("svt").toFile();
        run("-readsvt", "-out", out.getAbsolutePath() + File.separator, "-connection", connection.getAbsolutePath());
        assertEquals(0, exitCode, output);
        File[] saved = out.listFiles();
        assertEquals(1, saved.length, output);
        assertTrue(saved[0].getName().startsWith("SVT_0000001_"), saved[0].getName());
        String xml = Files.readString(saved[0].toPath(), StandardCharsets.UTF_8);
        assertTrue(xml.contains("ENGINE") && xml.contains("BODY") && xml.contains("GATEWAY"), xml);
    }
}
