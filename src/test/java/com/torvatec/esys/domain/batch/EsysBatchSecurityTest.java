package com.torvatec.esys.domain.batch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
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
 * The batch program's security actions (certificates, secure ECU mode, feature activation, LCS) as a
 * user types them, against the stand-in vehicle on loopback (run under the vehicle lock), with the
 * stand-in I-Stufen container imported first and an SVT file of the stand-in ECUs.
 */
class EsysBatchSecurityTest {

    /** A VIN whose check digit is right: the engine refuses an SVT header with any other. */
    private static final String VIN = "WBA00000400000001";

    @TempDir
    static Path tmp;

    private static Vehicle vehicle;

    private static File propFile;

    private static File data;

    private static String connection;

    private static String svt;

    private int exitCode;

    private String output;

    @BeforeAll
    static void importContainerAndStartVehicle() throws Exception {
        Properties props = new Properties();
        try (InputStream in = EsysBatch.class.getClassLoader().getResourceAsStream("Esys.properties")) {
            props.load(in);
        }
        data = Files.createDirectories(tmp.resolve("data")).toFile();
        props.setProperty("Path.Home", data.getAbsolutePath());
        props.setProperty("Path.PsdzHome", data.getAbsolutePath());
        propFile = tmp.resolve("Esys.properties").toFile();
        try (OutputStream out = Files.newOutputStream(propFile.toPath())) {
            props.store(out, null);
        }
        connection = Files.writeString(tmp.resolve("connection.properties"),
                "PROJECT=S15A\nVEHICLEINFO=STANDIN\nCONNECTION=gateway_url\nURL=tcp://127.0.0.1:6801\n").toString();
        StringBuilder ecus = new StringBuilder();
        for (String[] ecu : new String[][] {{"GATEWAY", "16"}, {"ENGINE", "18"}, {"BODY", "64"}}) {
            ecus.append("<ecu baseVariant=\"").append(ecu[0]).append("\"><diagnosticAddresses><diagnosticAddress physicalOffset=\"")
                    .append(ecu[1]).append("\"/></diagnosticAddresses><standardSVK><partIdentification><processClass>CAFD</processClass><id>00000D")
                    .append(ecu[1]).append("</id><mainVersion>002</mainVersion><subVersion>000</subVersion><patchVersion>000</patchVersion>")
                    .append("</partIdentification></standardSVK>")
                    // the stand-in engine ECU is the one with certificates, feature activation, SecOC and IPsec
                    .append("ENGINE".equals(ecu[0]) ? "<pdxInfos secOcEnabled=\"true\" sfaEnabled=\"true\" certVersion=\"2\""
                            + " ipSecEnabled=\"true\" lcsServicePackSupported=\"false\" lcsSysTimeSupported=\"false\""
                            + " mirrorProtocolSupported=\"false\" ecuAuthEnabled=\"false\"/>" : "").append("</ecu>");
        }
        svt = Files.writeString(tmp.resolve("svt.xml"), "<svt xmlns=\"http://torvatec.com/2005/psdz.data.svt\" version=\"02.00\">"
                + "<header vinLong=\"" + VIN + "\" date=\"2024-03-01\" time=\"10:00:00\" createdBy=\"test\"/>"
                + "<standardSVT svtVersion=\"3\">" + ecus + "</standardSVT></svt>").toString();
        EsysBatchSecurityTest self = new EsysBatchSecurityTest();
        self.run("-pdximport", com.torvatec.psdz.pdx.StandInContainer.write(tmp).getAbsolutePath(), "-project", "S15A");
        assertEquals(0, self.exitCode, self.output);

        Properties settings = new Properties();
        settings.setProperty("vehicle.vin", VIN);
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

    private void run(String... args) throws Exception {
        List<String> cmd = BatchJvm.command();
        cmd.addAll(Arrays.asList(args));
        cmd.add("-prop");
        cmd.add(propFile.getAbsolutePath());
        File log = tmp.resolve("batch.out").toFile(); // a file, not a pipe: a full pipe would stop the run (batch.log is the program's own)
        Process p = new ProcessBuilder(cmd).directory(tmp.toFile()).redirectErrorStream(true).redirectOutput(log).start();
        assertTrue(p.waitFor(90, TimeUnit.SECONDS), "batch run did not end");
        output = Files.readString(log.toPath(), StandardCharsets.UTF_8);
        exitCode = p.exitValue();
    }

    /** The one file of the SFA folder whose name starts so. */
    private static String sfaRequest(String pPrefix) throws Exception {
        File[] found = new File(data, "SFA").listFiles((dir, name) -> name.startsWith(pPrefix));
        assertTrue(found != null && found.length == 1, pPrefix);
        return Files.readString(found[0].toPath(), StandardCharsets.UTF_8);
    }

    @Test
    void createRequestNewestPackageWritesTheRequestOfTheVinWithoutAVehicle() throws Exception {
        run("-createRequestNewestPackage", "-vin", VIN);
        assertEquals(0, exitCode, output);
        String request = sfaRequest("RequestSecureTokens_NewestPackage_" + VIN + "_2");
        assertTrue(request.contains("\"VIN17\":\"" + VIN + "\"") && request.contains("\"RebuildToken\":false"), request);
    }

    @Test
    void createRequestPackageForOrderAsksForRebuiltTokens() throws Exception {
        run("-createRequestPackageForOrder", "-vin", VIN, "-rebuild");
        assertEquals(0, exitCode, output);
        String request = sfaRequest("RequestSecureTokens_PackageForOrder_" + VIN);
        assertTrue(request.contains("\"RebuildToken\":true"), request);
    }

    /** The backend is reached only with the client key store of the installation, which is not there. */
    @Test
    void getResponseFromRequestEndsWithExceptionWithoutTheClientKeyStore() throws Exception {
        File request = Files.writeString(tmp.resolve("request.json"), "{\"VIN17\":\"" + VIN + "\"}").toFile();
        run("-getResponseFromRequest", "-svt", svt, "-request", request.getAbsolutePath());
        assertTrue(output.contains("C495"), output);
        assertEquals(1, exitCode, output);
    }

    @Test
    void readCertSavesTheReadCertificatesInTheCertFolder() throws Exception {
        run("-readCERT", "-connection", connection, "-type", "CERTIFICATE", "-svt", svt);
        assertTrue(output.contains("IS_CERT_ENABLED: [ECUId:ENGINE_0x12]")
                && output.contains("Successfully saved files into: " + new File(data, "CERT")), output);
        // the SVT file names no ECU versions: its warnings make the result a warning
        assertEquals(4, exitCode, output);
    }

    /** The CBB response names no binding for the ECUs of the SVT: nothing is written, the SVT's warnings remain. */
    @Test
    void writeBindingsWithAnEmptyCbbResponseSkipsTheDistribution() throws Exception {
        File response = Files.writeString(tmp.resolve("cbbResponse.json"), "{\"VIN17\":\"" + VIN + "\"}").toFile();
        run("-writeBindings", "-connection", connection, "-in", response.getAbsolutePath(), "-svt", svt);
        assertTrue(output.contains("No otherBindings provided"), output);
        assertEquals(4, exitCode, output);
    }

    /** The certificates are fetched from the backend only with the client key store of the installation. */
    @Test
    void certExecutionEndsWithExceptionWithoutTheClientKeyStore() throws Exception {
        File config = Files.writeString(tmp.resolve("certexecution.properties"), Files.readString(Path.of(connection))
                + "SVT=" + svt + "\nVIN=" + VIN + "\nCERT_TYPE=CERTIFICATE\nCERT_SERVER_URL_LIST=http://127.0.0.1:8443/cert;\n").toFile();
        run("-certexecution", config.getAbsolutePath());
        assertTrue(output.contains("Load Java key store") && output.contains("C495"), output);
        assertEquals(1, exitCode, output);
    }

    @Test
    void checkCertChecksTheCertificatesOfTheCertificateEnabledEcu() throws Exception {
        run("-checkCERT", "-connection", connection, "-retries", "1", "-svt", svt);
        assertTrue(output.contains("IS_CERT_ENABLED: [ECUId:ENGINE_0x12]"), output);
        assertFalse(output.contains("FetchEcuSecCheckingResultCto null or empty"), output);
        assertEquals(4, exitCode, output);
    }

    /** The SVT is read from the vehicle; without a certificate-enabled ECU no CSR is there to save. */
    @Test
    void generateCsrEndsWithErrorWhenNoEcuGivesACsr() throws Exception {
        run("-generateCSR", "-connection", connection, "-out", tmp.resolve("csr.json").toString());
        assertTrue(output.contains("No CSR / KeyLists found"), output);
        assertEquals(2, exitCode, output);
    }

    @Test
    void setSecOcCounterTakesTheSecOcEcusOfTheVehicleSvt() throws Exception {
        run("-setSecOCCounter", "-connection", connection, "-value", "01");
        assertTrue(output.contains("SECOC: []"), output);
        assertEquals(0, exitCode, output);
    }

    @Test
    void activateIpsecEndsWithOk() throws Exception {
        run("-activateIPsec", "-connection", connection);
        assertEquals(0, exitCode, output);
    }

    @Test
    void deactivateIpsecEndsWithOk() throws Exception {
        run("-deactivateIPsec", "-connection", connection);
        assertEquals(0, exitCode, output);
    }

    @Test
    void lockIpsecEndsWithOk() throws Exception {
        run("-lockIPsec", "-connection", connection);
        assertEquals(0, exitCode, output);
    }

    @Test
    void createRequestEcuModeAsksForTheUidOfTheFeatureActivationEcu() throws Exception {
        run("-createRequestEcuMode", "-plant", "-connection", connection, "-svt", svt);
        String request = sfaRequest("RequestSecureTokens_Plant_" + VIN);
        assertTrue(request.contains("\"Type\":\"ECU_UID\"") && request.contains("\"DiagnosisAddress\":\"0x12\""), request);
        assertEquals(4, exitCode, output);
    }

    @Test
    void switchEcuModeFieldSwitchesTheFeatureActivationEcu() throws Exception {
        run("-switchEcuModeField", "-connection", connection, "-svt", svt);
        assertTrue(output.contains("SFA: [ECUId:ENGINE_0x12]") && !output.contains("No SFA enabled ECUs!"), output);
        assertEquals(4, exitCode, output);
    }

    @Test
    void switchEcuModeOnlineEndsWithExceptionWithoutTheClientKeyStore() throws Exception {
        run("-switchEcuModeOnline", "-plant", "-connection", connection, "-svt", svt);
        assertTrue(output.contains("C495"), output);
        assertEquals(1, exitCode, output);
    }

    /** A token file without a token package is refused. */
    @Test
    void switchEcuModeRefusesATokenFileWithoutTokenPackage() throws Exception {
        run("-switchEcuMode", "-connection", connection, "-tokenset", emptyJson(), "-svt", svt);
        assertTrue(output.contains("C510"), output);
        assertEquals(1, exitCode, output);
    }

    @Test
    void writeLcsTokenRefusesATokenFileWithoutTokenPackage() throws Exception {
        run("-writeLcsToken", "-connection", connection, "-tokenset", emptyJson(), "-svt", svt);
        assertTrue(output.contains("C510"), output);
        assertEquals(1, exitCode, output);
    }

    @Test
    void clearSecureTokenClearsTheFeatureOnTheFeatureActivationEcu() throws Exception {
        run("-clearSecureToken", "-connection", connection, "-svt", svt, "-featureid", "0x23");
        assertTrue(output.contains("Status clearFeature (ECUId:ENGINE_0x12): FINISHED")
                && output.contains("Processing clearFeature was successful."), output);
        assertEquals(4, exitCode, output);
    }

    /** The actions on single features take the SVT of the vehicle, whose ECUs name no feature activation (C525). */

    @Test
    void deleteSecureTokenNeedsAnEcuWithFeatureActivation() throws Exception {
        run("-deleteSecureToken", "-connection", connection, "-diagaddress", "0x10", "-featureid", "0x23");
        assertTrue(output.contains("C525"), output);
        assertEquals(1, exitCode, output);
    }

    @Test
    void readShortStatusNeedsAnEcuWithFeatureActivation() throws Exception {
        run("-readShortStatus", "-connection", connection, "-diagaddress", "0x10", "-featureid", "0x23");
        assertTrue(output.contains("C525"), output);
        assertEquals(1, exitCode, output);
    }

    @Test
    void readSoftwareVersionNeedsAnEcuWithFeatureActivation() throws Exception {
        run("-readSoftwareVersion", "-connection", connection, "-diagaddress", "0x10");
        assertTrue(output.contains("C525"), output);
        assertEquals(1, exitCode, output);
    }

    @Test
    void discoverAllFeatureStatusFinishes() throws Exception {
        run("-discoverAllFeatureStatus", "-connection", connection, "-svt", svt);
        assertTrue(output.contains("Status discoverAllFeatureStatus: FINISHED"), output);
        assertEquals(4, exitCode, output);
    }

    @Test
    void verifySecureTokensSucceeds() throws Exception {
        run("-verifySecureTokens", "-connection", connection, "-svt", svt);
        assertTrue(output.contains("Processing verifySecureTokens was successful."), output);
        assertEquals(4, exitCode, output);
    }

    @Test
    void verifySecureTokensVehicleSucceeds() throws Exception {
        run("-verifySecureTokensVehicle", "-connection", connection, "-svt", svt);
        assertTrue(output.contains("Processing verifySecureTokens was successful."), output);
        assertEquals(4, exitCode, output);
    }

    @Test
    void writeNewestPackageOnlineEndsWithExceptionWithoutTheClientKeyStore() throws Exception {
        run("-writeNewestPackageOnline", "-connection", connection, "-svt", svt);
        assertTrue(output.contains("C495"), output);
        assertEquals(1, exitCode, output);
    }

    @Test
    void writePackageForOrderOnlineEndsWithExceptionWithoutTheClientKeyStore() throws Exception {
        run("-writePackageForOrderOnline", "-connection", connection, "-svt", svt);
        assertTrue(output.contains("C495"), output);
        assertEquals(1, exitCode, output);
    }

    @Test
    void readLcsReadsTheLcsOfTheFeatureActivationEcus() throws Exception {
        run("-readLcs", "-connection", connection, "-svt", svt);
        assertTrue(output.contains("SFA: [ECUId:ENGINE_0x12]"), output);
        assertEquals(0, exitCode, output);
    }

    @Test
    void setLcsWithoutResetWritesTheLcsOfTheFeatureActivationEcus() throws Exception {
        run("-setLcs", "-connection", connection, "-lcsName", "0x02", "-lcsValue", "0x01", "-noreset", "-svt", svt);
        assertTrue(output.contains("SFA: [ECUId:ENGINE_0x12]"), output);
        assertEquals(0, exitCode, output);
    }

    /** Without -noreset the ECUs are reset afterwards through the master gateway. */
    @Test
    void setLcsWritesTheLcsAndResetsTheEcus() throws Exception {
        run("-setLcs", "-connection", connection, "-lcsName", "0x03", "-lcsValue", "0x01", "-svt", svt);
        assertTrue(output.contains("SFA: [ECUId:ENGINE_0x12]"), output);
        assertEquals(0, exitCode, output);
    }

    /** An LCS name must be written as four characters with 0x. */
    @Test
    void setLcsRefusesAnLcsNameWithout0x() throws Exception {
        run("-setLcs", "-connection", connection, "-lcsName", "01", "-lcsValue", "0x01", "-svt", svt);
        assertTrue(output.contains("C265"), output);
        assertEquals(1, exitCode, output);
    }

    @Test
    void tslStatusPrintsTheStatusOfTheMsm() throws Exception {
        run("-tslstatus", "-connection", connection);
        assertTrue(output.contains("MSM version: ") && output.contains("TSL state: "), output);
        assertFalse(output.contains("No message defined"), output);
        assertEquals(0, exitCode, output);
    }

    /**
     * The TSL update reads the F11 data of the MSM and of the FsCSMs and gets the MSM's seed for the
     * tester ID; only the licensed security library signs it, so without a tester licence no key is
     * sent and the update ends with an exception, the engine's refusal (C214) on the console. The
     * engine then ends the MSM's security access (CONTROL_END_SECURITY_ACCESS): the seed is void.
     */
    @Test
    void updateTslEndsAtTheMsmAuthenticationWithoutATesterLicence() throws Exception {
        run("-updatetsl", svt, "-connection", connection);
        assertTrue(output.contains("executed com primitive READ_F11_DATA_FROM_CSM for logical link #RtGen_MultipleEcuJob_LogicalLink, result has error= false")
                && output.contains("executed com primitive TSL_PREPARE_ECU for logical link MSM_ETHERNET, result has error= false"), output);
        assertFalse(output.contains("will execute com primitive AUTH_ECU_FOR_TSL"), output);
        assertTrue(output.contains("C214"), output);
        assertEquals(1, exitCode, output);
        // the key for the seed that the update left: refused as out of sequence (0x24)
        assertEquals(0x24, vehicle.getEcu(0x10).handle(new byte[] {0x27, 0x04, 0, 0, 0, 0})[2], output);
    }

    /** An FsCSM of the SVT (the engine ECU here) that gives no F11 data stops the TSL update before the MSM authentication. */
    @Test
    void updateTslStopsBeforeTheAuthenticationWhenAnFsCsmGivesNoF11Data() throws Exception {
        String fsCsmSvt = Files.writeString(tmp.resolve("svt-fscsm.xml"), Files.readString(Path.of(svt)).replace(
                "physicalOffset=\"18\"/></diagnosticAddresses>", "physicalOffset=\"18\"/></diagnosticAddresses><ecuDetailInfo"
                        + " ActiveNotifyEnabled=\"false\" CodingEnabled=\"true\" FlashEnabled=\"true\" ISO14229Enabled=\"true\""
                        + " NGSCEnabled=\"false\" SecurityEnabled=\"true\" SWTEnabled=\"false\"/>")).toString();
        run("-updatetsl", fsCsmSvt, "-connection", connection);
        assertTrue(output.contains("will create com primitive READ_F11_DATA_FROM_CSM for logical link ENGINE_12_"), output);
        assertFalse(output.contains("will execute com primitive TSL_PREPARE_ECU"), output);
        assertEquals(1, exitCode, output);
    }

    /** A token file that holds no tokens is refused by the offline token calculation: nothing is written. */
    @Test
    void writeSecureTokensRefusesATokenFileWithoutTokens() throws Exception {
        run("-writeSecureTokens", "-connection", connection, "-tokenset", emptyJson(), "-svt", svt);
        assertTrue(output.contains("C517") && output.contains("Processing fetchCalculationOfSecureTokensOffline was unsuccessful."), output);
        assertEquals(1, exitCode, output);
    }

    /** The software transaction's settings must name the vehicle order and the VIN. */
    @Test
    void swtActionNeedsTheFaAndTheVinInItsSettings() throws Exception {
        run("-swtaction", connection);
        assertTrue(output.contains("C183"), output);
        assertEquals(1, exitCode, output);
    }

    private static String emptyJson() throws Exception {
        return Files.writeString(tmp.resolve("empty.json"), "{}").toString();
    }
}
