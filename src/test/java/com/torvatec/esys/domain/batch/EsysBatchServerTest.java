package com.torvatec.esys.domain.batch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvatec.prodias.util.HsfzFrame;
import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALLine;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import vehicle.Vehicle;

/**
 * The batch program's client/server mode as a user types it: one server started with -startserver on
 * a free loopback port, its connection to the stand-in vehicle opened, a TAL executed and aborted
 * through it, the connection closed; and the TAL actions of the plain mode. The server keeps its
 * state between the requests, so the tests run in order.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class EsysBatchServerTest {

    private static final String VIN = "WTV00000200A12345";

    @TempDir
    static Path tmp;

    private static Vehicle vehicle;

    private static Properties settings;

    private static Process server;

    private static File serverLog;

    private static File propFile;

    private static File connection;

    private static File talConfig;

    private int exitCode;

    private String output;

    @BeforeAll
    static void importContainerAndStartVehicleAndServer() throws Exception {
        Properties props = new Properties();
        try (InputStream in = EsysBatch.class.getClassLoader().getResourceAsStream("Esys.properties")) {
            props.load(in);
        }
        File data = Files.createDirectories(tmp.resolve("data")).toFile();
        props.setProperty("Path.Home", data.getAbsolutePath());
        props.setProperty("Path.PsdzHome", data.getAbsolutePath());
        // the stand-in I-Stufe ships no flash data (SWE) for the TAL's flash action: the TAL is taken as it is
        props.setProperty("TalExecution.doNotCheckSWE", "true");
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            props.setProperty("BatchServer.port", String.valueOf(free.getLocalPort()));
        }
        propFile = tmp.resolve("Esys.properties").toFile();
        try (OutputStream out = Files.newOutputStream(propFile.toPath())) {
            props.store(out, null);
        }
        String conn = "PROJECT=S15A\nVEHICLEINFO=STANDIN\nCONNECTION=gateway_url\nURL=tcp://127.0.0.1:6801\n";
        connection = write("connection.properties", conn);
        write("fa.xml", "<fa xmlns=\"http://torvatec.com/2005/psdz.data.fa\" version=\"3\"><header vinLong=\"" + VIN
                + "\"/><standardFA series=\"S150\" typeKey=\"ST01\" faVersion=\"3\" timeCriteria=\"0324\" colourCode=\"0300\""
                + " fabricCode=\"LCSW\"><eCodes/><saCodes><saCode>5AC</saCode></saCodes><hoCodes/></standardFA></fa>");
        try (InputStream in = EsysBatchServerTest.class.getResourceAsStream("/com/torvatec/psdz/talexecutor/silent-ecu.tal.xml")) {
            Files.copy(in, tmp.resolve("silent-ecu.tal.xml"));
        }
        talConfig = write("talexecution.properties", conn + "TAL=silent-ecu.tal.xml\nFA=fa.xml\n");

        EsysBatchServerTest self = new EsysBatchServerTest();
        self.run("-pdximport", com.torvatec.psdz.pdx.StandInContainer.write(tmp).getAbsolutePath(), "-project", "S15A");
        assertEquals(0, self.exitCode, self.output);

        settings = new Properties();
        settings.setProperty("vehicle.hsfz.port", "6801");
        settings.setProperty("vehicle.vin", VIN);
        // the body ECU is switched off: requests to it get no answer
        settings.setProperty("vehicle.silent", "0x40");
        settings.setProperty("vehicle.doip.port", "-1");
        settings.setProperty("vehicle.discovery.port", "-1");
        vehicle = new Vehicle(settings);

        serverLog = tmp.resolve("server.log").toFile();
        server = batch(serverLog, "-startserver").start();
        long end = System.currentTimeMillis() + 60000;
        while (!Files.readString(serverLog.toPath()).contains("Server started.") && System.currentTimeMillis() < end) {
            assertTrue(server.isAlive(), Files.readString(serverLog.toPath()));
            Thread.sleep(200);
        }
    }

    @AfterAll
    static void stopServerAndVehicle() throws Exception {
        try {
            if (server != null) {
                new EsysBatchServerTest().run("-server", "-stop");
                server.waitFor(30, TimeUnit.SECONDS);
                server.destroy();
            }
        } finally {
            if (vehicle != null) {
                vehicle.close();
            }
        }
    }

    private static File write(String pName, String pText) throws Exception {
        return Files.writeString(tmp.resolve(pName), pText).toFile();
    }

    private static ProcessBuilder batch(File pLog, String... pArgs) throws Exception {
        List<String> cmd = BatchJvm.command();
        cmd.addAll(Arrays.asList(pArgs));
        cmd.add("-prop");
        cmd.add(propFile.getAbsolutePath());
        // a file, not a pipe: a full pipe would stop the run
        return new ProcessBuilder(cmd).directory(tmp.toFile()).redirectErrorStream(true).redirectOutput(pLog);
    }

    private void run(String... pArgs) throws Exception {
        File log = tmp.resolve("batch.log").toFile();
        Process p = batch(log, pArgs).start();
        assertTrue(p.waitFor(120, TimeUnit.SECONDS), "batch run did not end");
        output = Files.readString(log.toPath(), StandardCharsets.UTF_8);
        exitCode = p.exitValue();
    }

    /** The text of a TAL of the test resources (talexecutor/NAME.tal.xml). */
    private static String tal(String pName) throws Exception {
        try (InputStream in = EsysBatchServerTest.class.getResourceAsStream("/com/torvatec/psdz/talexecutor/" + pName + ".tal.xml")) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The text of the last execution of the TAL NAME.tal.xml that the program saved (data/ExecutedTAL). */
    private static String executedTal(String pName) throws Exception {
        File[] executed = tmp.resolve("data/ExecutedTAL").toFile().listFiles((d, n) -> n.startsWith(pName + ".tal_executed_"));
        Arrays.sort(executed);
        return Files.readString(executed[executed.length - 1].toPath());
    }

    /** Runs -talexecution of the TAL, saved as NAME.tal.xml, with the class's TAL configuration otherwise. */
    private void runTal(String pName, String pTal, String... pMore) throws Exception {
        Files.writeString(tmp.resolve(pName + ".tal.xml"), pTal);
        String[] args = {"-talexecution", write(pName + ".properties", Files.readString(talConfig.toPath())
                .replace("silent-ecu.tal.xml", pName + ".tal.xml")).getAbsolutePath()};
        String[] all = Arrays.copyOf(args, args.length + pMore.length);
        System.arraycopy(pMore, 0, all, args.length, pMore.length);
        run(all);
    }

    @Test
    @Order(1)
    void openConnectionConnectsTheServerToTheVehicle() throws Exception {
        run("-server", "-openconnection", connection.getAbsolutePath());
        assertEquals(0, exitCode, output + Files.readString(serverLog.toPath()));
    }

    @Test
    @Order(2)
    void talExecutionOnTheServerEndsWithTheStatusOfTheEngine() throws Exception {
        run("-server", "-talexecution", talConfig.getAbsolutePath());
        assertEndedWithError(output + Files.readString(serverLog.toPath()));
        assertEquals(2, exitCode, output);
    }

    /**
     * The abort is taken while the TAL of another request runs: the execution stops and the
     * server is connected again.
     */
    @Test
    @Order(3)
    void abortTalExecutionStopsTheRunningTal() throws Exception {
        // the last line of the TAL's preparation; the server then takes only the abort
        String prepared = "Used MILEAGE value";
        int before = Files.readString(serverLog.toPath()).split(prepared, -1).length;
        File talLog = tmp.resolve("tal.log").toFile();
        Process tal = batch(talLog, "-server", "-talexecution", talConfig.getAbsolutePath()).start();
        long end = System.currentTimeMillis() + 60000;
        while (Files.readString(serverLog.toPath()).split(prepared, -1).length == before && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        run("-server", "-aborttalexecution");
        assertTrue(tal.waitFor(120, TimeUnit.SECONDS));
        String talOutput = Files.readString(talLog.toPath());
        assertEquals(0, exitCode, output + talOutput + Files.readString(serverLog.toPath()));
        assertTrue(output.contains("C441"), output);
        assertTrue(talOutput.contains("Tal execution finished with status: "), talOutput);
        assertEquals(2, tal.exitValue(), talOutput);
    }

    @Test
    @Order(4)
    void closeConnectionLeavesTheConnectedState() throws Exception {
        run("-server", "-closeconnection");
        assertEquals(0, exitCode, output + Files.readString(serverLog.toPath()));
        // the server is started but no longer connected: a second close is not allowed
        run("-server", "-closeconnection");
        assertEquals(1, exitCode, output);
    }

    /** Without a server the TAL action opens the connection of its configuration file itself. */
    @Test
    @Order(5)
    void talExecutionInPlainModeEndsWithTheStatusOfTheEngine() throws Exception {
        run("-talexecution", talConfig.getAbsolutePath());
        assertEndedWithError(output);
        assertEquals(2, exitCode, output);
    }

    /**
     * The TAL action takes the mileage from the vehicle when its configuration asks for it: the
     * counter that the gateway keeps (GWSZ), as written to it here, plus the instrument cluster's offset.
     */
    @Test
    @Order(5)
    void talExecutionReadsTheMileageOfTheVehicle() throws Exception {
        // 150000 km in RAM and in EEPROM, offset 7 km
        byte[] counter = {0x2E, (byte) 0xD1, 0x01, 0, 2, 0x49, (byte) 0xF0, 0, 2, 0x49, (byte) 0xF0, 0, 0, 0, 7};
        assertEquals(0x6E, vehicle.getEcu(0x10).handle(counter)[0]);
        run("-talexecution", write("mileage.properties", Files.readString(talConfig.toPath()) + "READ_MILEAGE_FROM_GWSZ=on\n").getAbsolutePath());
        assertTrue(output.contains("Used MILEAGE value: 150007"), output);
    }

    /**
     * A vehicle simulator, as the connection check finds the gateway, gets the metadata of the TAL's
     * software units before the TAL runs: the block of the engine ECU, whose ID restore deploys no unit.
     */
    @Test
    @Order(5)
    void talExecutionSendsTheSoftwareMetadataToAVehicleSimulator() throws Exception {
        assertEquals(0x6E, vehicle.getEcu(0x10).handle(new byte[] {0x2E, 0x4F, (byte) 0xE1, 1})[0]);
        try {
            runTal("simulator", tal("id-restore"));
        } finally {
            vehicle.getEcu(0x10).handle(new byte[] {0x2E, 0x4F, (byte) 0xE1, 0});
        }
        assertEquals("[98, 79, -32, 18, 0]", Arrays.toString(vehicle.getEcu(0x10).handle(new byte[] {0x22, 0x4F, (byte) 0xE0})), output);
    }

    /**
     * The ID restore of the engine ECU: after the engine has read the ECU's flash timing, the ECU is
     * prepared and finalized by the job library's jobs, the vehicle by the restore's vehicle-wide jobs; the
     * container's task extensions switch the ECU to its programming session before (SWITCH_IPECU_TO_PS)
     * and reset it after (RESET_ECU_NEW), and change the programming mode around it: the executed TAL
     * keeps the vehicle's ethernet topology (GENERATE_ETHERNET_TOPOLOGY, then ACTIVATE_PROG_MODE and
     * DEACTIVATE_PROG_MODE).
     */
    @Test
    @Order(5)
    void idRestoreTalPreparesAndFinalizesTheEcu() throws Exception {
        int resets = vehicle.getEcu(0x12).getResetCount();
        runTal("id-restore", tal("id-restore"));
        assertTrue(output.contains("Tal execution finished with status: Finished\n"), output);
        assertTrue(executedTal("id-restore").contains("<EthernetTopology isConsistent=\"true\""), output);
        assertEquals(resets + 1, vehicle.getEcu(0x12).getResetCount(), output);
        assertFalse(output.contains("use default timing parameters"), output);
        assertEquals(0, exitCode, output);
    }

    /**
     * The gateway table deploy of the gateway: the vehicle is prepared and finalized by the deploy's
     * vehicle-wide jobs, the gateway takes the table (PERFORM_ECU_FLASH_GWTB) into its SVK.
     */
    @Test
    @Order(5)
    void gatewayTableTalDeploysTheTableToTheGateway() throws Exception {
        byte[] svk = vehicle.getEcu(0x10).handle(new byte[] {0x22, (byte) 0xF1, 0x01});
        try {
            runTal("gateway-table", tal("gateway-table"));
            assertTrue(output.contains("Tal execution finished with status: Finished\n"), output);
            byte[] unit = {0x04, 0x00, 0x00, 0x0E, 0x10, 0x02, 0x00, 0x00};
            byte[] read = vehicle.getEcu(0x10).handle(new byte[] {0x22, (byte) 0xF1, 0x01});
            assertEquals(Arrays.toString(unit), Arrays.toString(Arrays.copyOfRange(read, read.length - 8, read.length)));
        } finally {
            svk[0] = 0x2E;
            vehicle.getEcu(0x10).handle(svk);
        }
    }

    /**
     * The ID backup of the engine ECU saves its memory objects (job IDR_BACKUP) in the folder that the
     * action names, beside the backup IDBackup.bak; after a change on the ECU, the ID restore of that
     * backup (IDR_RESTORE) writes back what the backup read.
     */
    @Test
    @Order(5)
    void idBackupThenRestoreGivesBackTheDataOfTheEcu() throws Exception {
        Files.createDirectories(tmp.resolve("idr"));
        runTal("id-backup", tal("id-backup"), "-idrbackup", "idr");
        assertTrue(Files.readString(tmp.resolve("idr/IDBackup.bak")).contains("ENGINE_12_1.idr"), output);
        byte[] readObjects = {0x31, 0x01, 0x0F, (byte) 0xC0};
        byte[] before = vehicle.getEcu(0x12).handle(readObjects);
        assertEquals(0x71, vehicle.getEcu(0x12).handle(new byte[] {0x31, 0x01, 0x0F, (byte) 0xC1, 0, 1, 'X'})[0]);

        runTal("id-restore-idr", tal("id-restore").replace("memorySize=\"16\"", "memorySize=\"16\" loadFromFile=\"idr/IDBackup.bak\""));
        assertEquals(Arrays.toString(before), Arrays.toString(vehicle.getEcu(0x12).handle(readObjects)), output);
    }

    /**
     * The light ID backup of the engine ECU reads its individual data as data records (job READ_INDIV_DATA)
     * into the executed TAL; after a change on the ECU, a light ID restore of those records
     * (WRITE_INDIV_DATA) writes back what the backup read.
     */
    @Test
    @Order(5)
    void idBackupLightThenRestoreLightGivesBackTheDataOfTheEcu() throws Exception {
        String backupTal = tal("id-backup-light");
        runTal("id-backup-light", backupTal);
        String records = executedTal("id-backup-light");
        records = records.substring(records.indexOf("<dataRecord"), records.indexOf("</idBackupLightTA>"));
        byte[] readObjects = {0x31, 0x01, 0x0F, (byte) 0xC0};
        byte[] before = vehicle.getEcu(0x12).handle(readObjects);
        assertEquals(0x71, vehicle.getEcu(0x12).handle(new byte[] {0x31, 0x01, 0x0F, (byte) 0xC1, 0, 1, 'X'})[0]);

        runTal("id-restore-light", backupTal.replace("idBackup", "idRestore")
                .replace("Executable\"/>", "Executable\">" + records + "</idRestoreLightTA>"));
        assertEquals(Arrays.toString(before), Arrays.toString(vehicle.getEcu(0x12).handle(readObjects)), output);
    }

    /**
     * The bootloader update of the engine ECU is prepared on the ECU (programming session, seed for
     * the tester ID) and ends at its authentication, whose key only the licensed security library signs;
     * its finalization still installs (INSTALL_ECU_BL: a hard reset of the ECU) and finalizes the update.
     */
    @Test
    @Order(5)
    void blFlashTalEndsAtTheAuthenticationAfterThePreparation() throws Exception {
        int resets = vehicle.getEcu(0x12).getResetCount();
        runTal("bl-flash", tal("bl-flash"));
        assertEquals(2, exitCode, output);
        TAL status = new TAL();
        status.parseXML(executedTal("bl-flash"));
        TALLine line = status.getTALLines().get(0);
        assertEquals(ExecutionStatus.FINISHED, line.getPreparation().getStatus(), status.getAsXML());
        assertEquals(ExecutionStatus.FINISHED_WITH_ERROR, line.getAuthentication().getStatus(), status.getAsXML());
        assertTrue(status.getAsXML().contains("com.torvatec.psdz.security.impl.AuSPlain"), status.getAsXML());
        assertTrue(ExecutionStatus.FINISHED_STATES.contains(line.getFinalization().getStatus()), status.getAsXML());
        assertEquals(resets + 1, vehicle.getEcu(0x12).getResetCount(), status.getAsXML());
    }

    /**
     * The flash verification's TAL group runs the TAL with the given SVT; its extended return code
     * ends the batch with an error.
     */
    @Test
    @Order(6)
    void executeFvRunsTheTalOfItsConfiguration() throws Exception {
        File svt = write("svt.xml", "<svt xmlns=\"http://torvatec.com/2005/psdz.data.svt\" version=\"02.00\"><header vinLong=\""
                + VIN + "\" date=\"2024-03-01\" time=\"10:00:00\" createdBy=\"test\"/><standardSVT svtVersion=\"3\">"
                + "<ecu baseVariant=\"ENGINE\"><diagnosticAddresses><diagnosticAddress physicalOffset=\"18\"/></diagnosticAddresses>"
                + "<standardSVK><partIdentification><processClass>CAFD</processClass><id>00000D12</id><mainVersion>002"
                + "</mainVersion><subVersion>000</subVersion><patchVersion>000</patchVersion></partIdentification>"
                + "</standardSVK></ecu></standardSVT></svt>");
        File fv = write("fv.properties", Files.readString(talConfig.toPath()).replace("FA=fa.xml", "FA=" + tmp.resolve("fa.xml"))
                + "SVT=" + svt.getAbsolutePath() + "\nexecuteTal=on\n");
        run("-executeFv", fv.getAbsolutePath());
        assertEndedWithError(output);
        assertTrue(output.contains("return code: "), output);
        assertEquals(2, exitCode, output);
    }

    /**
     * The update run imports the ECU's container, connects to the project that the import names
     * after the container ("S15A_24_03_500") and runs the ECU's TAL there: the switched-off body
     * ECU ends it with an error.
     */
    @Test
    @Order(7)
    void anflashImportsTheContainerOfTheEcuAndConnectsToItsProject() throws Exception {
        Files.createDirectories(tmp.resolve("ecus"));
        write("ecus/body.properties", "BASE_VARIANT=BODY\nDIAG_ADR=40\nKC_LIST_1=../S15A_24_03_500.pdx\n"
                + "TAL_LIST_1=../talexecution.properties\n");
        File master = write("anflash.properties", "FA=fa.xml\nROOT_FOLDER=ecus\nECU_CONFIG_1=body.properties\n"
                + Files.readString(connection.toPath()));
        run("-anflash", master.getAbsolutePath());
        assertTrue(output.contains("Import Container: "), output);
        assertTrue(output.contains("Execute Tal: ") && !output.contains("Open Connection failed!"), output);
        assertEndedWithError(output);
        assertEquals(2, exitCode, output);
    }

    /** The SVT of the engine and body ECUs with the given main version of their software. */
    private static String svt(String pSwflMainVersion) {
        StringBuilder ecus = new StringBuilder();
        for (String[] ecu : new String[][] {{"ENGINE", "18", "12"}, {"BODY", "64", "40"}}) {
            ecus.append("<ecu baseVariant=\"").append(ecu[0]).append("\"><diagnosticAddresses><diagnosticAddress physicalOffset=\"")
                    .append(ecu[1]).append("\"/></diagnosticAddresses><standardSVK SVKVersion=\"1\" progDepChecked=\"1\">");
            for (String part : new String[] {"HWELA", "BTLDB", "SWFLC", "CAFDD"}) {
                ecus.append("<partIdentification><processClass>").append(part, 0, 4).append("</processClass><id>00000")
                        .append(part.charAt(4)).append(ecu[2]).append("</id><mainVersion>")
                        .append(part.startsWith("SWFL") ? pSwflMainVersion : "001")
                        .append("</mainVersion><subVersion>000</subVersion><patchVersion>000</patchVersion></partIdentification>");
            }
            ecus.append("</standardSVK><ecuBusConnectionInfos/></ecu>");
        }
        return "<svt xmlns=\"http://torvatec.com/2005/psdz.data.svt\"><header/><standardSVT svtVersion=\"5\">" + ecus
                + "</standardSVT></svt>";
    }

    /**
     * The TAL that -talcalculation writes (software and coding of both ECUs) keeps the expected
     * SGBMIDs of its coding lines up to the engine, which then needs the tester licence to read the
     * FA-to-FP mapping for the coding.
     */
    @Test
    @Order(8)
    void talExecutionOfACalculatedTalEndsWithTheRefusalOfTheEngine() throws Exception {
        File tal = tmp.resolve("calculated.tal.xml").toFile();
        File calculation = write("talcalculation.properties", Files.readString(connection.toPath()) + "GENERATED_TAL=" + tal
                + "\nSVT_IST=" + write("svtIst.xml", svt("001")) + "\nSVT_SOLL=" + write("svtSoll.xml", svt("002")) + "\n");
        run("-talcalculation", calculation.getAbsolutePath());
        assertTrue(Files.readString(tal.toPath()).contains("<cdDeploy"), output);
        run("-talexecution", write("calculated.properties", Files.readString(talConfig.toPath())
                .replace("silent-ecu.tal.xml", tal.getName())).getAbsolutePath());
        assertFalse(output.contains("\"expectedSGBMIDs\" is null") || output.contains("log4j:ERROR"), output);
        assertTrue(output.contains("C049") && output.contains("decryptVerifyXML"), output);
        assertEquals(1, exitCode, output);
    }

    /**
     * The ID backup and ID restore of the gateway's memory objects that the TAL calculation plans for its
     * software update, in one TAL (its software and coding lines taken out): the restore loads what the
     * backup saved, and the gateway is sent both objects back (IDR_RESTORE).
     */
    @Test
    @Order(8)
    void idRestoreOfATalLoadsWhatItsIdBackupSaved() throws Exception {
        File tal = tmp.resolve("gateway-idr.tal.xml").toFile();
        String ist = svt("001").replace("BODY", "GATEWAY").replace("\"64\"", "\"16\"").replace("40</id>", "10</id>");
        run("-talcalculation", write("gateway-idr-calculation.properties", Files.readString(connection.toPath()) + "GENERATED_TAL="
                + tal + "\nSVT_IST=" + write("svtIstGateway.xml", ist) + "\nSVT_SOLL=" + write("svtSollGateway.xml",
                ist.replace("C10</id><mainVersion>001", "C10</id><mainVersion>002")) + "\n").getAbsolutePath());
        String idr = Files.readString(tal.toPath()).replaceAll("(?s)<talLine[^>]*>\\s*<(swDeploy|cdDeploy) .*?</talLine>", "");
        List<String> restored = new java.util.concurrent.CopyOnWriteArrayList<>();
        vehicle.close();
        try (Vehicle recording = new Vehicle(settings) {
            @Override
            public List<HsfzFrame> answerHsfz(HsfzFrame pFrame) {
                // the memory objects written to the gateway: id and data after its start routine 0x0FC1
                String hex = HexFormat.of().formatHex(pFrame.getData());
                if (hex.startsWith("1031010fc1", 2)) {
                    restored.add(hex.substring(12));
                }
                return super.answerHsfz(pFrame);
            }
        }) {
            runTal("gateway-idr", idr);
        } finally {
            vehicle = new Vehicle(settings);
        }
        assertTrue(output.contains("Tal execution finished with status: Finished\n"), output);
        TAL status = new TAL();
        status.parseXML(executedTal("gateway-idr"));
        assertEquals(2, status.getTALLines().get(1).getIDRestore().getTAs().stream()
                .filter(restore -> restore.getStatus() == ExecutionStatus.FINISHED).count(), status.getAsXML());
        assertTrue(restored.contains("0001" + HexFormat.of().formatHex("ID1 GATEWAY".getBytes(StandardCharsets.US_ASCII)))
                && restored.contains("000210020304"), restored + output);
    }

    /**
     * A software unit (SWFK) of the engine ECU that the target SVT lacks is deleted only if the ECU
     * tells the TAL calculation that it deletes software units: it does so until that is switched
     * off in its data.
     */
    @Test
    @Order(8)
    void talCalculationDeletesTheSoftwareUnitOnlyIfTheEcuSupportsIt() throws Exception {
        File tal = tmp.resolve("swfk-delete.tal.xml").toFile();
        String swfk = "<partIdentification><processClass>SWFK</processClass><id>00000F12</id><mainVersion>001</mainVersion>"
                + "<subVersion>000</subVersion><patchVersion>000</patchVersion></partIdentification></standardSVK>";
        File calculation = write("swfk-delete.properties", Files.readString(connection.toPath()) + "GENERATED_TAL=" + tal
                + "\nSVT_IST=" + write("svtIstSwfk.xml", svt("001").replaceFirst("</standardSVK>", swfk))
                + "\nSVT_SOLL=" + write("svtSollSwfk.xml", svt("001")) + "\n");
        run("-talcalculation", calculation.getAbsolutePath());
        assertTrue(Files.readString(tal.toPath()).contains("<swDeleteTA"), output);

        assertEquals(0x6E, vehicle.getEcu(0x12).handle(new byte[] {0x2E, 0x25, 0x04, 0x00})[0]);
        run("-talcalculation", calculation.getAbsolutePath());
        assertFalse(Files.readString(tal.toPath()).contains("<swDeleteTA"), output);
    }

    /**
     * With the power management check on, the TAL's preparation asks the power management in the
     * gateway whether the programming needs an external power supply: a battery too low, with none
     * connected, aborts the execution.
     */
    @Test
    @Order(9)
    void talExecutionEndsWhenTheProgrammingNeedsExternalPower() throws Exception {
        // the battery 10 % charged, no external power supply, no programming announced
        assertEquals(0x6E, vehicle.getEcu(0x10).handle(new byte[] {0x2E, 0x40, 0x00, 10, 0, 0})[0]);
        String settings = Files.readString(propFile.toPath());
        Files.writeString(propFile.toPath(), settings + "TalExecution.useAEP=true\n");
        try {
            run("-talexecution", engineTalConfig().getAbsolutePath());
        } finally {
            Files.writeString(propFile.toPath(), settings);
        }
        assertTrue(output.contains("Tal execution finished with status: AbortedByError"), output);
        // the programming was announced to the power management
        assertEquals(1, vehicle.getEcu(0x10).handle(new byte[] {0x22, 0x40, 0x00})[5], output);
    }

    /**
     * The TAL's preparation reads the programming counter of each ECU that the TAL flashes (the job library's
     * extended read, with the cycles the ECU allows): an engine ECU that allows no more programming cycles aborts
     * the execution.
     */
    @Test
    @Order(10)
    void talExecutionEndsAtTheExhaustedProgrammingCounterOfTheEcu() throws Exception {
        // the counter after the ECU's last programming cycle: status 2 (not programmable), 100 cycles
        assertEquals(0x6E, vehicle.getEcu(0x12).handle(new byte[] {0x2E, 0x25, 0x02, 0x02, 0x00, 0x64})[0]);
        run("-talexecution", engineTalConfig().getAbsolutePath());
        // the engine's events reach the output asynchronously: the cause is read from the executed TAL
        String tal = executedTal("engine");
        assertTrue(tal.contains("ProgrammingCounter exhausted: ECUIdentifier: BaseVariant=ENGINE")
                && output.contains("Tal execution finished with status: AbortedByError"), output + tal);
        assertEquals(2, exitCode, output);
    }

    /**
     * The TAL on the silent ECU ends with its line's error, or aborted when the TAL's preparation (the
     * ECU's programming counter read) fails first.
     */
    private static void assertEndedWithError(String pOutput) {
        assertTrue(pOutput.contains("Tal execution finished with status: FinishedWithError")
                || pOutput.contains("Tal execution finished with status: AbortedByError"), pOutput);
    }

    /** The TAL configuration of a flash action on the engine ECU. */
    private static File engineTalConfig() throws Exception {
        write("engine.tal.xml", Files.readString(tmp.resolve("silent-ecu.tal.xml"))
                .replace("baseVariant=\"BODY\" diagAddress=\"40\"", "baseVariant=\"ENGINE\" diagAddress=\"12\""));
        return write("engine.properties", Files.readString(talConfig.toPath()).replace("silent-ecu.tal.xml", "engine.tal.xml"));
    }

    /**
     * The vehicle with a high-voltage battery (BATHAF, 0x63) in the place of the vehicle: before the TAL
     * the action reads the status of its switch S1 (BAT_HAF_SWITCH1_STATUS), closed, so the TAL is executed.
     */
    @Test
    @Order(10)
    void talExecutionChecksTheSwitchOfTheBattery() throws Exception {
        vehicle.close();
        Properties battery = new Properties();
        battery.putAll(settings);
        battery.setProperty("vehicle.ecus", "0x10:GATEWAY,0x12:ENGINE,0x40:BODY,0x63:BATHAF");
        try (Vehicle withBattery = new Vehicle(battery)) {
            run("-talexecution", talConfig.getAbsolutePath());
        } finally {
            vehicle = new Vehicle(settings);
        }
        assertTrue(output.contains("Switch S1 is closed. (status value=0x00)") && output.contains("Tal execution finished with status: "), output);
    }

    /** The client gets the return code of the stop before the server ends. */
    @Test
    @Order(11)
    void stopEndsTheServerWithItsReturnCode() throws Exception {
        run("-server", "-stop");
        assertEquals(0, exitCode, output);
        assertTrue(server.waitFor(30, TimeUnit.SECONDS));
    }
}
