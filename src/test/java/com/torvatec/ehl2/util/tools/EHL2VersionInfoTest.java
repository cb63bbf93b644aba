package com.torvatec.ehl2.util.tools;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class EHL2VersionInfoTest {

    @Test
    void listsLoadedPackagesWithoutJdkOnes() {
        PrintStream oldOut = System.out;
        InputStream oldIn = System.in;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        System.setIn(new ByteArrayInputStream(new byte[0]));
        try {
            EHL2VersionInfo.main(new String[0]);
        } finally {
            System.setOut(oldOut);
            System.setIn(oldIn);
        }
        String out = buf.toString();
        assertTrue(out.contains("packages loaded"), out);
        assertTrue(out.contains("Name                   =  com.torvatec.ehl2.util.tools"), out);
        assertTrue(!out.contains("=  java.lang\n"), out);
    }
}
