package com.torvatec.asam;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import asam.d.MCDException;

import com.caltelix.asam3dserver.IniProperties;
import com.caltelix.asam3dserver.MCDObjectsFactory;

/** The D-server binding's ini file: Windows paths survive Properties' escapes, a missing file is an MCDException. */
class IniPropertiesFileTest {

    @Test
    void backslashPathsAreReadAsSlashes(@TempDir Path dir) throws Exception {
        Path ini = dir.resolve("asam3d.ini");
        Files.writeString(ini, "UsedNativeDLL=C:\\dserver\\bin\\ASAM3DNative\nJNIONDCOM=0\n");
        IniProperties props = MCDObjectsFactory.getIniPropertiesFromFile(ini.toString());
        assertEquals("C:/dserver/bin/ASAM3DNative", props.getProperty("UsedNativeDLL"));
        assertEquals("0", props.getProperty("JNIONDCOM"));
    }

    @Test
    void missingFileGivesMCDException(@TempDir Path dir) {
        MCDException e = assertThrows(MCDException.class,
                () -> MCDObjectsFactory.getIniPropertiesFromFile(dir.resolve("none.ini").toString()));
        assertEquals(53315, e.getError().getCode());
    }
}
