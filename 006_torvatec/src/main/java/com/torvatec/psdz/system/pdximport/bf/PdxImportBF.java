/*
 * Implements the import service interface by delegating to PDXImport: suffix removal goes to its
 * static method, and every other call builds a new PDXImport and calls one method on it. The
 * consistency check wraps the single container in a one-element array and returns true only when
 * the returned map of inconsistent files is empty; pdxExportDirectory and pIgnoredSGBMS are never
 * passed on. The deprecated import appends "psdzdata" to each configured root except the KIS root,
 * which is passed unchanged.
 */
package com.torvatec.psdz.system.pdximport.bf;

import com.torvatec.psdz.system.pdximport.bci.PdxImportBCI;
import com.torvatec.psdz.system.pdximport.pdximporter.PDXImport;
import com.torvatec.psdz.system.pdximport.pdximporter.PDXImportConfig;

import java.io.File;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class PdxImportBF implements PdxImportBCI {

    public PdxImportBF() {
    }

    @Override
    public void checkOneFileWithSuffixAndRemoveSuffix(File importDir, String suffix) {
        PDXImport.checkOneFileWithSuffixAndRemoveSuffix(importDir, suffix);
    }

    @Override
    public boolean checkConsistencyOfPDXFiles(File pdxContainerFileOdx, File psdzdataDirectory,
                                                     File pdxExportDirectory, Map<String, String> pIgnoredSGBMS,
                                                     boolean ignoreMissingPredecessorIStufen) {
        PDXImport pdxImport = new PDXImport(psdzdataDirectory, new File[]{pdxContainerFileOdx});
        Map<String, String> inconsistentFiles = pdxImport.checkConsistencyOfPDXFiles(ignoreMissingPredecessorIStufen);
        // pIgnoredSGBMS is not altered.
        return inconsistentFiles.isEmpty();
    }

    @Deprecated
    @Override
    public void importPdx(File[] dirs, PDXImportConfig pdxImportConfig) {
        // For example, a PSdZ root of "/data" becomes "/data/psdzdata", and the ODX, flash and
        // coding roots are derived the same way.
        PDXImport pdxImport = new PDXImport(dirs,
                new File(pdxImportConfig.getPsdzRoot(), "psdzdata"),
                pdxImportConfig.getKisRoot(),
                new File(pdxImportConfig.getOdxRoot(), "psdzdata"),
                new File(pdxImportConfig.getFlashRoot(), "psdzdata"),
                new File(pdxImportConfig.getCodingRoot(), "psdzdata"));
        pdxImport.performPDXImport(pdxImportConfig.isIgnoreVersionCheck(), pdxImportConfig.getRunImportOdx(),
                pdxImportConfig.isEnableRollback(), pdxImportConfig.isCutOffAfterIStufe(), pdxImportConfig.getProjectName());
    }

    @Override
    public void importPDX(@Nonnull File pImportFolder, @Nonnull File[] pPdxContainerFiles, boolean pCutOffAfterIStufe,
                          boolean pVerifyODXData, @Nullable String pProjectName) {
        final PDXImport pdxImport;

        // Only the import folder and the containers are given here, so the separate data roots of
        // the deprecated path are not set.
        pdxImport = new PDXImport(pImportFolder, pPdxContainerFiles);
        pdxImport.performPDXImport(pCutOffAfterIStufe, pVerifyODXData, pProjectName);
    }
}
