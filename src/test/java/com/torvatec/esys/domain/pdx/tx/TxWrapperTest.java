package com.torvatec.esys.domain.pdx.tx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvatec.esys.commons.PropertyManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The ODX check as the desktop program runs it: TxWrapper starts extLibs/odxChecker/odxCheckerLight.jar of the
 * installation (two folders above the working folder, laid out by the build) with the shipped rules folder
 * (Path.OdxRules) and reads its result file back.
 */
class TxWrapperTest {

    private static final String ODX = "STANDIN_D.odx-d";

    @TempDir
    Path tmp;

    @Test
    void checksPdxContainerAndReadsResultBack() throws Exception {
        Properties props = new Properties();
        try (InputStream in = PropertyManager.class.getClassLoader().getResourceAsStream("Esys.properties")) {
            props.load(in);
        }
        File home = Files.createDirectories(tmp.resolve("data")).toFile();
        props.setProperty("Path.Home", home.getAbsolutePath());
        File config = tmp.resolve("Esys.properties").toFile();
        try (OutputStream out = new FileOutputStream(config)) {
            props.store(out, null);
        }
        PropertyManager.setConfigurationFile(config);

        File pdx = tmp.resolve("STANDIN.pdx").toFile();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(pdx));
             InputStream odx = getClass().getResourceAsStream("/com/torvatec/prodias/odx/standin/src/odx-d/" + ODX)) {
            zip.putNextEntry(new ZipEntry("index.xml"));
            zip.write(("<CATALOG F-DTD-VERSION=\"ODX-2.0.1\"><SHORT-NAME>STANDIN</SHORT-NAME><ABLOCKS><ABLOCK>"
                + "<SHORT-NAME>STANDIN_D</SHORT-NAME><FILES><FILE MIME-TYPE=\"application/x-asam.odx.odx-d\">" + ODX
                + "</FILE></FILES></ABLOCK></ABLOCKS></CATALOG>").getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry(ODX));
            odx.transferTo(zip);
        }

        OdxCheckResult result = TxWrapper.getInstance().checkPdx(pdx);

        assertEquals(51, result.getRulesSize());
        assertEquals(result.getMessages().size(), result.getErrors() + result.getWarnings());
        // the container holds a protocol, shared data and two base variants, where the rule allows one diag layer
        OdxCheckMessage layers = result.getMessages().stream().filter(m -> "BMW_OB_024-02".equals(m.getCode()))
            .findFirst().orElseThrow();
        assertEquals(ODX + " BMW_OB_024 Error /ODX\n", layers.getFilepath() + " " + layers.getRule() + " "
            + layers.getLevelText() + " " + layers.getXpath());
        assertTrue(layers.getMsg().contains(ODX), layers.getMsg());
        assertFalse(new File(home, "ODX/tempOdxCheckerResult").exists(), "the temporary result folder stays");
    }
}
