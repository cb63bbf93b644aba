package com.torvatec.esys.domain;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.torvatec.esys.domain.pdx.SWEDetailInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SweFileParserTest {

    @TempDir
    Path tmp;

    @Test
    void headerLinesOfAnSweFileAreRead() throws Exception {
        File swe = tmp.resolve("swfl_0000abcd_001_002_003.msr").toFile();
        Files.write(swe.toPath(), (";$PROCESS_CLASS SWFL\n;$IDENTIFIER 0000ABCD\n;$VERSION 001_002_003\n"
                + ";$REFERENCE 7A01B\n").getBytes(StandardCharsets.ISO_8859_1));

        SWEDetailInfo info = new SweFileParser(swe).parse();

        assertEquals("SWFL", info.getProcessClass());
        assertEquals("0000ABCD", info.getIdentifier());
        assertEquals("7A01B", info.getReference());
    }

    @Test
    void aKeyLineWithoutValueReadsAsMissing() throws Exception {
        File swe = tmp.resolve("swfl_0000abcd_001_002_003.msr").toFile();
        Files.write(swe.toPath(), ";$PROCESS_CLASS SWFL\n;$VERSION\n".getBytes(StandardCharsets.ISO_8859_1));

        SWEDetailInfo info = new SweFileParser(swe).parse();

        assertEquals("SWFL", info.getProcessClass());
        assertEquals(null, info.getVersion());
    }
}
