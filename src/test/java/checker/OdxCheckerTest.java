package checker;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.caltelix.checker.OdxChecker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;

/** The host as the desktop program starts it: -pdx FILE -rpath RULES_DIR -result FILE. */
class OdxCheckerTest {

    @TempDir
    Path tmp;

    @Test
    void checksPdxWithRuleJarAndWritesResult() throws Exception {
        File rules = tmp.resolve("rules").toFile();
        rules.mkdirs();
        try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(new File(rules, "checkRulesBMWCommon.jar")));
             InputStream cls = getClass().getResourceAsStream("/BMW_ON_034.class")) {
            jar.putNextEntry(new ZipEntry("BMW_ON_034.class"));
            cls.transferTo(jar);
        }
        File pdx = tmp.resolve("BV.pdx").toFile();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(pdx))) {
            zip.putNextEntry(new ZipEntry("index.xml"));
            zip.write(RulesTest.catalog("BV", "", RulesTest.ODX_D).getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry(RulesTest.ODX_D));
            zip.write(RulesTest.odx(RulesTest.bv("").replace("BV_DLC", "DLC")).getBytes(StandardCharsets.UTF_8));
        }
        File result = tmp.resolve("out/result.xml").toFile();

        OdxChecker.main(new String[] {"-pdx", pdx.getPath(), "-rpath", rules.getPath(), "-result", result.getPath()});

        Element list = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(result)
            .getElementsByTagName("ResultList").item(0);
        assertEquals(RulesTest.ODX_D + " 1", list.getAttribute("doc") + " " + list.getAttribute("nrules"));
        Element r = (Element) list.getElementsByTagName("Result").item(0);
        assertEquals("BMW_ON_034-01 error /ODX/DIAG-LAYER-CONTAINER", r.getAttribute("code") + " " + r.getAttribute("level") + " "
            + r.getElementsByTagName("path").item(0).getTextContent());
    }
}
