package com.torvatec.esys.domain.batch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.torvatec.esys.domain.fa.FalLogic;
import com.torvatec.esys.domain.fa.OrderDataLogic;
import com.torvatec.esys.domain.jaxb.fal.TFaList;
import com.torvatec.psdz.pdx.StandInContainer;

import vehicle.Vehicle;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The batch actions that need no vehicle, each run as a user types it (a JVM of its own, since
 * EsysBatch.main ends the JVM) against one data folder into which the stand-in I-Stufen container is
 * imported once, with PDX templates of a base variant GATEWAY and a component container made from them.
 */
class EsysBatchOfflineTest {

    private static final String TEMPLATE_INDEX = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<CATALOG F-DTD-VERSION=\"ODX-2.0.1\"><SHORT-NAME>S15A_template_%1$s</SHORT-NAME>\n"
            + "<COMPANY-DATAS><COMPANY-DATA ID=\"COMPANY-DATA.%3$s\"><SHORT-NAME>%3$s</SHORT-NAME><TEAM-MEMBERS>"
            + "<TEAM-MEMBER ID=\"COMPANY-DATA.%3$s.TEAM-MEMBER.1\"><SHORT-NAME>tester</SHORT-NAME></TEAM-MEMBER>"
            + "</TEAM-MEMBERS></COMPANY-DATA></COMPANY-DATAS>\n"
            + "<ADMIN-DATA><COMPANY-DOC-INFOS><COMPANY-DOC-INFO><COMPANY-DATA-REF ID-REF=\"COMPANY-DATA.%3$s\"/><SDGS>\n"
            + "<SDG><SDG-CAPTION ID=\"SDG-CAPTION.PDX_INFO\"><SHORT-NAME>PDX_INFO</SHORT-NAME></SDG-CAPTION>\n"
            + "<SDG><SDG-CAPTION ID=\"SDG-CAPTION.PDX_TEMPLATE\"><SHORT-NAME>PDX_TEMPLATE</SHORT-NAME></SDG-CAPTION>"
            + "<SD SI=\"FILENAME\">S15A_template.%1$s.pdx</SD><SD SI=\"BRV\">S150</SD></SDG>\n"
            + "<SDG><SDG-CAPTION ID=\"SDG-CAPTION.PDX_STRUCTURE\"><SHORT-NAME>PDX_STRUCTURE</SHORT-NAME></SDG-CAPTION>"
            + "<SD SI=\"PDX_STRUCTURE_VERSION\">3.0.0</SD></SDG></SDG>\n"
            + "<SDG><SDG-CAPTION ID=\"SDG-CAPTION.TOOLS\"><SHORT-NAME>TOOLS</SHORT-NAME></SDG-CAPTION></SDG>\n"
            + "</SDGS></COMPANY-DOC-INFO></COMPANY-DOC-INFOS>\n"
            + "<DOC-REVISIONS><DOC-REVISION><TEAM-MEMBER-REF ID-REF=\"COMPANY-DATA.%3$s.TEAM-MEMBER.1\"/>"
            + "<REVISION-LABEL>%2$s</REVISION-LABEL><STATE>RELEASE</STATE></DOC-REVISION></DOC-REVISIONS></ADMIN-DATA>\n"
            + "<ABLOCKS><ABLOCK><SHORT-NAME>ODX</SHORT-NAME><CATEGORY>Template</CATEGORY><FILES>"
            + "<FILE MIME-TYPE=\"ODX-D/ODX-D\">S15A_template_%1$s/odx/src/diaglayer/GATEWAY.odx-d</FILE></FILES></ABLOCK></ABLOCKS>\n"
            + "</CATALOG>\n";

    /** The diagnosis data of the base variant GATEWAY, one file per base variant as the container keeps them. */
    private static final String GATEWAY_ODX = "<ODX MODEL-VERSION=\"2.0.1\"><DIAG-LAYER-CONTAINER ID=\"DLC.GATEWAY\">"
            + "<SHORT-NAME>GATEWAY_DLC</SHORT-NAME><BASE-VARIANTS><BASE-VARIANT ID=\"BV.GATEWAY\"><SHORT-NAME>GATEWAY</SHORT-NAME>"
            + "<PARENT-REFS><PARENT-REF ID-REF=\"PROG_UDS\" DOCREF=\"PROG_UDS_DLC\" DOCTYPE=\"CONTAINER\"/></PARENT-REFS>"
            + "</BASE-VARIANT></BASE-VARIANTS></DIAG-LAYER-CONTAINER></ODX>";

    private static final String DEFINITION_NS = "xmlns=\"http://torvatec.com/2010/esys.data.pdxcontainerdefinition\"";

    @TempDir
    static Path tmp;

    private static File propFile;

    private static File component;

    private int exitCode;

    private String output;

    @BeforeAll
    static void importDataAndMakeAComponentContainer() throws Exception {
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
        EsysBatchOfflineTest setup = new EsysBatchOfflineTest();
        setup.run("-pdximport", StandInContainer.write(tmp).getAbsolutePath(), "-project", "S15A");
        assertEquals(0, setup.exitCode, setup.output);
        template("001_000_000", "001.000.000");
        component = tmp.resolve("S15A__STANDIN__SWFL.001_000_000.pdx").toFile();
        setup.run("-pdxcontainer", definition().getAbsolutePath(), "-out", component.getAbsolutePath());
        assertEquals(0, setup.exitCode, setup.output);
    }

    /** The company data's short name that the container tools require (their constant, read at run time). */
    private static String companyDataShortName() throws ReflectiveOperationException {
        java.lang.reflect.Field name = com.torvatec.esys.domain.pdx.indexfile.ODXIndexFileHelper.class
                .getDeclaredField("COMPANY_DATA_SHORT_NAME");
        name.setAccessible(true);
        return (String) name.get(null);
    }

    /** A PDX template with the base variant GATEWAY: S15A_template.VERSION.pdx. */
    private static File template(String pVersion, String pRevision) throws Exception {
        File pdx = tmp.resolve("S15A_template." + pVersion + ".pdx").toFile();
        try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(pdx.toPath()))) {
            zip.putNextEntry(new ZipEntry("index.xml"));
            zip.write(String.format(TEMPLATE_INDEX, pVersion, pRevision, companyDataShortName()).getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("S15A_template_" + pVersion + "/odx/src/diaglayer/GATEWAY.odx-d"));
            zip.write(GATEWAY_ODX.getBytes(StandardCharsets.UTF_8));
        }
        return pdx;
    }

    private static File definition() throws Exception {
        return Files.writeString(tmp.resolve("def.xml"), "<PDXContainerDefinition " + DEFINITION_NS + "><PDXTemplate>"
                + tmp.resolve("S15A_template.001_000_000.pdx") + "</PDXTemplate><BRVList><BRV>S150</BRV></BRVList>"
                + "</PDXContainerDefinition>").toFile();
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
        assertTrue(p.waitFor(60, TimeUnit.SECONDS), "batch run did not end");
        output = Files.readString(log.toPath(), StandardCharsets.UTF_8);
        exitCode = p.exitValue();
    }

    private static String index(File pPdx) throws Exception {
        try (ZipFile zip = new ZipFile(pPdx)) {
            return new String(zip.getInputStream(zip.getEntry("index.xml")).readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** An ECU variant of GATEWAY with one SWE: the SWE goes in, described by the variant's flash data. */
    @Test
    void pdxContainerMakesAComponentContainerFromTheTemplate() throws Exception {
        File swe = Files.writeString(tmp.resolve("swfl_00000c10_002_000_000.bin"), ";$PROCESS_CLASS swfl\n"
                + ";$IDENTIFIER 00000c10\n;$VERSION 002_000_000\n;$SWE_DESCRIPTION_TABLE_START_ADDRESS 00000000\n").toFile();
        File definition = Files.writeString(tmp.resolve("gen.xml"), "<PDXContainerDefinition " + DEFINITION_NS
                + "><PDXTemplate>" + tmp.resolve("S15A_template.001_000_000.pdx") + "</PDXTemplate><BRVList><BRV>S150</BRV>"
                + "</BRVList><ECUVariantList><ECUVariant name=\"GATEWAY_EV\"><BaseVariant>GATEWAY</BaseVariant><SWEList><File>"
                + swe + "</File></SWEList></ECUVariant></ECUVariantList></PDXContainerDefinition>").toFile();
        File out = tmp.resolve("gen/S15A__GATEWAY__SWFL.001_000_000.pdx").toFile();
        run("-pdxcontainer", definition.getAbsolutePath(), "-out", out.getAbsolutePath());
        assertEquals(0, exitCode, output);
        String index = index(out);
        assertTrue(index.contains("<SHORT-NAME>PDX_KOMPONENTE</SHORT-NAME>"), index);
        assertTrue(index.contains("<SD SI=\"FILENAME\">S15A__GATEWAY__SWFL.001_000_000.pdx</SD>"), index);
        try (ZipFile zip = new ZipFile(out)) {
            String dir = "S15A__GATEWAY__SWFL_001_000_000/";
            assertTrue(zip.getEntry(dir + "swe/swfl/swfl_00000c10.bin.002_000_000") != null);
            String flash = new String(zip.getInputStream(zip.getEntry(dir + "odx/src/flash/GATEWAY_EV.odx-f")).readAllBytes(),
                    StandardCharsets.UTF_8);
            assertTrue(flash.contains("*/swfl_00000c10.bin.*") && flash.contains("DOCREF=\"GATEWAY_DLC\""), flash);
            String diag = new String(zip.getInputStream(zip.getEntry(dir + "odx/src/diaglayer/GATEWAY_EV.odx-d")).readAllBytes(),
                    StandardCharsets.UTF_8);
            assertTrue(diag.contains("ID-REF=\"BV.GATEWAY\""), diag);
        }
    }

    @Test
    void mergePdxContainerJoinsTheListedComponentContainers() throws Exception {
        File definition = Files.writeString(tmp.resolve("merge.xml"), "<PDXContainerDefinitionMerge " + DEFINITION_NS
                + "><PDXTemplate>" + tmp.resolve("S15A_template.001_000_000.pdx") + "</PDXTemplate><ContainerList><File>"
                + component + "</File></ContainerList></PDXContainerDefinitionMerge>").toFile();
        File out = tmp.resolve("merged/S15A__STANDIN__ALL.001_000_000.pdx").toFile();
        run("-mergepdxcontainer", definition.getAbsolutePath(), "-out", out.getAbsolutePath());
        assertEquals(0, exitCode, output);
        try (ZipFile zip = new ZipFile(out)) {
            assertTrue(zip.getEntry("S15A__STANDIN__ALL_001_000_000/odx/src/diaglayer/GATEWAY.odx-d") != null);
        }
    }

    @Test
    void pdxUpdateTakesTheNewerTemplate() throws Exception {
        File newer = template("002_000_000", "002.000.000");
        File out = tmp.resolve("S15A__STANDIN__SWFL.002_000_000.pdx").toFile();
        run("-pdxupdate", component.getAbsolutePath(), "-template", newer.getAbsolutePath(), "-out", out.getAbsolutePath());
        assertEquals(0, exitCode, output);
        String index = index(out);
        assertTrue(index.contains("<SD SI=\"FILENAME\">S15A_template.002_000_000.pdx</SD>"), index);
        assertTrue(index.contains("<REVISION-LABEL>002.000.000</REVISION-LABEL>"), index);
    }

    @Test
    void convertOrderXmlWritesTheFaOfEachOrder() throws Exception {
        Path fo = Files.createDirectories(tmp.resolve("fo"));
        Path fa = Files.createDirectories(tmp.resolve("fa"));
        Files.writeString(fo.resolve("A1234567.xml"), "<orderData longVIN=\"WBATEST03S0000001\" series=\"S15A\" typeKey=\"AB12\""
                + " timeCriteria=\"0324\" colourCode=\"0300\" fabricCode=\"LCSW\"><fileInfo author=\"batch\"/>"
                + "<saCodes><saCode>205</saCode></saCodes><ewCodes><ewCode>B001</ewCode></ewCodes></orderData>");
        run("-convertorderxml", fo.toString(), "-out", fa.toString());
        assertEquals(0, exitCode, output);
        File[] written = fa.toFile().listFiles();
        assertEquals(1, written.length);
        String faList = Files.readString(written[0].toPath());
        assertTrue(faList.contains("vinLong=\"WBATEST03S0000001\"") && faList.contains(">205<"), faList);
    }

    /** An order XML that the program wrote from an FA ("Convert FA to order XML") gives back that FA. */
    @Test
    void convertOrderXmlReadsBackTheOrderXmlOfAnFa() throws Exception {
        File faFile = Files.writeString(tmp.resolve("fa-list.xml"), "<faList xmlns:fa=\"http://torvatec.com/2005/psdz.data.fa\">"
                + "<fa:id no=\"0\"><fa:fa version=\"3\"><fa:header vinLong=\"WBATEST03S0000001\" createdBy=\"batch\"/>"
                + "<fa:standardFA series=\"S15A\" typeKey=\"AB12\" faVersion=\"3\" timeCriteria=\"0324\" colourCode=\"0300\""
                + " fabricCode=\"LCSW\"><fa:eCodes/><fa:saCodes><fa:saCode>205</fa:saCode></fa:saCodes><fa:hoCodes/>"
                + "</fa:standardFA></fa:fa></fa:id></faList>").toFile();
        FalLogic fal = new FalLogic();
        fal.open(faFile);
        OrderDataLogic order = new OrderDataLogic();
        order.generateOrderXmlFromFa(FalLogic.getFa((TFaList) fal.getModel(), BigInteger.ZERO));
        Path fo = Files.createDirectories(tmp.resolve("fo3"));
        Path fa = Files.createDirectories(tmp.resolve("fa3"));
        order.save(fo.resolve("A1234567.xml").toFile());
        run("-convertorderxml", fo.toString(), "-out", fa.toString());
        assertEquals(0, exitCode, output);
        String faList = Files.readString(fa.toFile().listFiles()[0].toPath());
        assertTrue(faList.contains("vinLong=\"WBATEST03S0000001\"") && faList.contains("typeKey=\"AB12\""), faList);
    }

    /** A container that is no template can't be the base of a new one; the messages go to an error file beside the target. */
    @Test
    void pdxContainerFromANonTemplateWritesTheErrorFile() throws Exception {
        File definition = Files.writeString(tmp.resolve("nontemplate.xml"), "<PDXContainerDefinition " + DEFINITION_NS
                + "><PDXTemplate>" + component + "</PDXTemplate></PDXContainerDefinition>").toFile();
        File out = tmp.resolve("bad/S15A__STANDIN__BAD.001_000_000.pdx").toFile();
        run("-pdxcontainer", definition.getAbsolutePath(), "-out", out.getAbsolutePath());
        assertEquals(1, exitCode, output);
        assertTrue(!out.exists());
        String errors = Files.readString(tmp.resolve("bad/errors_S15A__STANDIN__BAD.001_000_000.txt"));
        assertTrue(errors.contains("C282"), errors);
    }

    /** A merge whose template is no template container fails, and the container already at the target stays there. */
    @Test
    void mergePdxContainerFromANonTemplateKeepsTheContainerAtTheTarget() throws Exception {
        File definition = Files.writeString(tmp.resolve("mergenontemplate.xml"), "<PDXContainerDefinitionMerge " + DEFINITION_NS
                + "><PDXTemplate>" + component + "</PDXTemplate><ContainerList><File>" + component
                + "</File></ContainerList></PDXContainerDefinitionMerge>").toFile();
        Path out = Files.createDirectories(tmp.resolve("kept")).resolve("S15A__STANDIN__ALL.001_000_000.pdx");
        Files.copy(component.toPath(), out);
        run("-mergepdxcontainer", definition.getAbsolutePath(), "-out", out.toString());
        assertEquals(1, exitCode, output);
        assertTrue(Arrays.equals(Files.readAllBytes(component.toPath()), Files.readAllBytes(out)), output);
    }

    /** One order that can't be read makes the run end with an error, the others are still written. */
    @Test
    void convertOrderXmlWithOneBadOrderEndsWithErrorAfterWritingTheOthers() throws Exception {
        Path fo = Files.createDirectories(tmp.resolve("fo2"));
        Path fa = Files.createDirectories(tmp.resolve("fa2"));
        Files.writeString(fo.resolve("A1234567.xml"), "<orderData longVIN=\"WBATEST03S0000001\" series=\"S15A\" typeKey=\"AB12\""
                + " timeCriteria=\"0324\" colourCode=\"0300\" fabricCode=\"LCSW\"><fileInfo author=\"batch\"/></orderData>");
        Files.writeString(fo.resolve("A7654321.xml"), "<orderData longVIN=\"NOVIN\"/>");
        run("-convertorderxml", fo.toString(), "-out", fa.toString());
        assertTrue(output.contains("C430"), output);
        assertEquals(2, exitCode, output);
        assertEquals(1, fa.toFile().listFiles().length);
    }

    private static String svt(String pSwflMainVersion) {
        StringBuilder svk = new StringBuilder();
        for (String part : new String[] {"HWEL:00000A10:001", "BTLD:00000B10:001", "SWFL:00000C10:" + pSwflMainVersion,
                "CAFD:00000D10:001"}) {
            String[] p = part.split(":");
            svk.append("<partIdentification><processClass>").append(p[0]).append("</processClass><id>").append(p[1])
                    .append("</id><mainVersion>").append(p[2])
                    .append("</mainVersion><subVersion>000</subVersion><patchVersion>000</patchVersion></partIdentification>");
        }
        return "<svt xmlns=\"http://torvatec.com/2005/psdz.data.svt\"><header/><standardSVT svtVersion=\"5\">"
                + "<ecu baseVariant=\"GATEWAY\"><diagnosticAddresses><diagnosticAddress physicalOffset=\"16\"/>"
                + "</diagnosticAddresses><standardSVK SVKVersion=\"1\" progDepChecked=\"1\">" + svk
                + "</standardSVK><ecuBusConnectionInfos/></ecu></standardSVT></svt>";
    }

    /**
     * Against the stand-in vehicle (on a free port): the TAL from the actual to the target SVT updates
     * the gateway's software, and backs up first the individual data that the gateway lists (its list
     * entries) and restores it after, the gateway being the ECU that stores the ECUs' individual data. The SVT files lack the ECU details, which the run fills in from the data and reports,
     * so it ends with a warning.
     */
    @Test
    void talCalculationWritesTheTalFromActualToTargetSvt() throws Exception {
        String xml = calculateTal("");
        assertTrue(xml.contains("<swDeployTA") && xml.contains("<id>00000C10</id><mainVersion>002</mainVersion>"), xml);
        assertTrue(xml.contains("<idBackupTAmemoryObjectIdentifier=\"0001\"memorySize=\"11\"")
                && xml.contains("<idBackupTAmemoryObjectIdentifier=\"0002\"memorySize=\"4\""), xml);
        assertTrue(xml.contains("<idRestoreTAmemoryObjectIdentifier=\"0001\"memorySize=\"11\"")
                && xml.contains("<idRestoreTAmemoryObjectIdentifier=\"0002\"memorySize=\"4\""), xml);
    }

    /**
     * The TAL filter requires a TA that the data can't give (an HDD update of the gateway): the
     * engine's check of the generated TAL warns of the missing line, and the TAL is written.
     */
    @Test
    void talCalculationWarnsOfARequiredLineItCannotGenerate() throws Exception {
        File filter = Files.writeString(tmp.resolve("talfilter.xml"), "<talfilter><allEcu/><ecuFilter diagAdr=\"16\">"
                + "<setting><hddUpdate action=\"mustBeTreated\"/></setting></ecuFilter></talfilter>").toFile();
        String xml = calculateTal("TAL_FILTER=" + filter + "\n");
        assertTrue(xml.contains("<swDeployTA") && !xml.contains("hddUpdate"), xml);
        assertTrue(output.contains("not allowed for ECU GATEWAY with address 0x10"), output);
    }

    /** Calculates the TAL against the stand-in vehicle (its warning ends the run with 4) and returns it. */
    private String calculateTal(String pMoreConfig) throws Exception {
        Properties settings = new Properties();
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            settings.setProperty("vehicle.hsfz.port", String.valueOf(free.getLocalPort()));
        }
        settings.setProperty("vehicle.doip.port", "-1");
        settings.setProperty("vehicle.discovery.port", "-1");
        File tal = tmp.resolve("tal.xml").toFile();
        File config = Files.writeString(tmp.resolve("talcalculation.properties"), "PROJECT=S15A\nVEHICLEINFO=STANDIN\n"
                + "CONNECTION=gateway_url\nURL=tcp://127.0.0.1:" + settings.getProperty("vehicle.hsfz.port") + "\n"
                + "GENERATED_TAL=" + tal + "\nSVT_IST=" + Files.writeString(tmp.resolve("svtIst.xml"), svt("001")) + "\n"
                + "SVT_SOLL=" + Files.writeString(tmp.resolve("svtSoll.xml"), svt("002")) + "\n" + pMoreConfig).toFile();
        Vehicle vehicle = new Vehicle(settings);
        try {
            run("-talcalculation", config.getAbsolutePath());
        } finally {
            vehicle.close();
        }
        assertTrue(output.contains("Tal calculation finished.") && output.contains("C496"), output);
        assertEquals(4, exitCode, output);
        return Files.readString(tal.toPath()).replaceAll("\\s", "");
    }

    @Test
    void readStatusProxyWithoutServerSaysNotUsed() throws Exception {
        run("-readStatusProxy");
        assertTrue(output.contains("Proxy: not used"), output);
        assertEquals(0, exitCode, output);
    }

    @Test
    void proxyIsSetAndRemovedOnTheServer() throws Exception {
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
        File proxy = Files.writeString(tmp.resolve("proxy.properties"),
                "PROXY_HOST=http://127.0.0.1\nPROXY_PORT=3128\nPROXY_AUTH=off\n").toFile();
        File serverLog = tmp.resolve("server.log").toFile();
        Process server = batch(serverLog, "-startserver").start();
        try {
            long end = System.currentTimeMillis() + 60000;
            while (!Files.readString(serverLog.toPath()).contains("Server started.") && System.currentTimeMillis() < end) {
                assertTrue(server.isAlive(), Files.readString(serverLog.toPath()));
                Thread.sleep(200);
            }
            run("-server", "-setProxy", proxy.getAbsolutePath());
            assertTrue(output.contains("Proxy: http://127.0.0.1:3128"), output);
            assertEquals(0, exitCode, output);
            run("-server", "-removeProxy");
            assertTrue(output.contains("Proxy: not used"), output);
            assertEquals(0, exitCode, output);
            run("-server", "-stop");
            assertEquals(0, exitCode, output);
            assertTrue(server.waitFor(30, TimeUnit.SECONDS));
        } finally {
            server.destroy();
        }
    }

    /**
     * The request is read, but the client key store for the binding server can't be loaded: its
     * password comes from the engine's security library, which stays locked without its licence files.
     */
    @Test
    void cbbResponseFromRequestEndsWithErrorWithoutTheClientKeyStore() throws Exception {
        File request = Files.writeString(tmp.resolve("cbbRequest.json"), "{\"VIN17\":\"WBATEST03S0000001\",\"HOST\":\"tester\","
                + "\"SYSTEM\":\"E-Sys\",\"CertificateContainers\":[{\"DiagAddr\":99,\"BaseVariant\":\"BDC\","
                + "\"CertificateContainer\":\"ZWN1\"}]}").toFile();
        run("-getCbbResponseFromRequest", request.getAbsolutePath(), "-out", tmp.resolve("cbbResponse.json").toString());
        assertTrue(output.contains("C495"), output);
        assertEquals(2, exitCode, output);
    }

    /**
     * The password of the container is typed at the console, so the run gets a terminal (script);
     * the container is then read but not taken: the import works with the crypto toolkit's provider
     * and the engine's key store, which the engine's security library sets up only with its licence
     * files.
     */
    @Test
    void importSwlSecCertificateAsksForThePasswordOfTheContainer() throws Exception {
        assumeTrue(new File("/usr/bin/script").canExecute());
        File p12 = tmp.resolve("swlsec.p12").toFile();
        Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-alias", "swl", "-keyalg", "EC", "-dname", "CN=tester", "-validity", "30",
                "-storetype", "PKCS12", "-keystore", p12.getAbsolutePath(), "-storepass", "secret").inheritIO().start();
        assertTrue(keytool.waitFor(60, TimeUnit.SECONDS) && keytool.exitValue() == 0);
        File log = tmp.resolve("import.log").toFile();
        List<String> cmd = batch(log, "-importSwlSecCertificate", p12.getAbsolutePath()).command();
        StringBuilder line = new StringBuilder();
        for (String arg : cmd) {
            line.append(" '").append(arg.replace("'", "'\\''")).append('\'');
        }
        Process p = new ProcessBuilder("/usr/bin/script", "-qec", line.toString(), "/dev/null").directory(tmp.toFile())
                .redirectErrorStream(true).redirectOutput(log).start();
        try (OutputStream in = p.getOutputStream()) {
            long end = System.currentTimeMillis() + 60000;
            while (!Files.readString(log.toPath()).contains("C886") && p.isAlive() && System.currentTimeMillis() < end) {
                Thread.sleep(200);
            }
            in.write("secret\n".getBytes(StandardCharsets.UTF_8));
        }
        assertTrue(p.waitFor(60, TimeUnit.SECONDS), "batch run did not end");
        output = Files.readString(log.toPath());
        assertTrue(output.contains("Message C886"), output);
        assertTrue(output.contains("Batch exit code: 1 (RETURNCODE_EXCEPTION)"), output);
    }

    @Test
    void missingRequiredOptionPrintsTheUsageAndEndsWithException() throws Exception {
        run("-pdxcontainer", tmp.resolve("def.xml").toString());
        assertTrue(output.contains("Usage:"), output);
        assertEquals(1, exitCode, output);
    }
}
