package com.torvatec.ehl2.util.tools;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class XMLValidatorTest {

    @Test
    void shippedConfigIsValidAndUnknownLevelIsReported(@TempDir Path dir) throws Exception {
        String shipped = Path.of(XMLValidator.class.getClassLoader().getResource("ehlconfig.xml").toURI()).toString();
        assertTrue(run(shipped).contains("Document " + shipped + " is valid."));

        Path bad = dir.resolve("bad.xml");
        Files.writeString(bad, "<ehlconfig><rootLogger level=\"LOUD\"/></ehlconfig>");
        String out = run(bad.toString());
        assertTrue(out.contains("Exception while parsing XML file " + bad), out);
        assertTrue(out.contains("LOUD"), out);
    }

    @Test
    void utf16ConfigIsValid(@TempDir Path dir) throws Exception {
        Path utf16 = dir.resolve("utf16.xml");
        Files.writeString(utf16, "<?xml version=\"1.0\" encoding=\"UTF-16\"?><ehlconfig><rootLogger level=\"WARN\"/></ehlconfig>",
                StandardCharsets.UTF_16);
        String out = run(utf16.toString());
        assertTrue(out.contains("Document " + utf16 + " is valid."), out);
    }

    private static String run(String file) {
        PrintStream old = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            XMLValidator.main(new String[] {file});
        } finally {
            System.setOut(old);
        }
        return buf.toString();
    }
}
