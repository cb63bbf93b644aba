package com.torvatec.psdz.system.pdximport.cleanup.istufe;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.torvatec.psdz.api.data.IStufe;

import java.nio.file.Path;
import java.util.Collections;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The files imported with an I-Stufe are kept in the I-Stufen mapping file of their folder.
 */
class IStufenMappingWriterTest {

    @Test
    void theFilesOfANewIStufeAreReadBackFromTheMappingFile(@TempDir Path pDir) {
        IStufe iStufe = IStufe.valueOf("S15A-24-03-500");
        Set<String> files = Collections.singleton("cafd_00000d12.caf.002_000_000");

        IStufenMappingWriter.update(pDir.toString(), files, iStufe);

        assertEquals(files, new IStufenMappingReader(pDir.toString()).getIStufenMapping().getIimportedFiles(iStufe));
    }
}
