package com.torvatec.esys.commons.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ZipFileUtilsTest {

    @TempDir
    Path tmp;

    @Test
    void zipWithDirectoryIsExtractedOnlyForTheSelectedEntry() throws Exception {
        Path src = Files.createDirectories(tmp.resolve("src/sub"));
        Files.write(src.resolve("a.txt"), "A".getBytes(StandardCharsets.UTF_8));
        Path top = Files.write(tmp.resolve("src/top.txt"), "T".getBytes(StandardCharsets.UTF_8));
        File zip = tmp.resolve("all.zip").toFile();
        ZipFileUtils.createAndSaveZipFile(Arrays.asList(src.toFile(), top.toFile()), zip);

        File out = tmp.resolve("out").toFile();
        String[] extracted = ZipFileUtils.extract(zip, out, Collections.singletonList("sub"));

        assertArrayEquals(new String[] { "sub/", "sub/a.txt" }, extracted);
        assertEquals("A", new String(Files.readAllBytes(new File(out, "sub/a.txt").toPath()), StandardCharsets.UTF_8));
        assertFalse(new File(out, "top.txt").exists());
    }
}
