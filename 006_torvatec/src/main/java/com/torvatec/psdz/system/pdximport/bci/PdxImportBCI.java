package com.torvatec.psdz.system.pdximport.bci;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.system.pdximport.bf.PdxImportBF;
import com.torvatec.psdz.system.pdximport.pdximporter.PDXImportConfig;

import java.io.File;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Registered as a singleton backed by PdxImportBF, so every caller shares one instance. The shown
 * implementation keeps no fields and creates a fresh PDXImport for each call. importPdx and
 * importPDX differ only in case. The deprecated one takes separate roots from PDXImportConfig,
 * while importPDX derives everything from a single import folder.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = PdxImportBF.class)
public interface PdxImportBCI {

    /**
     * for the assumption that importDir contains only one file it will go through
     * the importDir and tries to remove the suffix ignoring the case
     *
     * @param importDir the directory which holds the odx file whose name shall be
     *                  reduced by its suffix
     * @param suffix    the suffix to remove from the file name e.g. "jar" for
     *                  "odx.psd3.jar" and "odx.psd3.zip"
     */
    void checkOneFileWithSuffixAndRemoveSuffix(File importDir, String suffix);

    /**
     * Checks whether the data of the given PDX container is consistent, without importing it.
     *
     * @param pdxContainerFileOdx             jar file with data (including ODX). must not be null
     * @param psdzdataDirectory               the PSdZ root directory
     * @return true if no inconsistencies were found, otherwise false
     */
    boolean checkConsistencyOfPDXFiles(File pdxContainerFileOdx, File psdzdataDirectory,
                                        File pdxExportDirectory, Map<String, String> pIgnoredSGBMS,
                                        boolean ignoreMissingPredecessorIStufen);


    /**
     * Performs the PDX import with the given configuration.
     *
     * @deprecated Use {@link #importPDX(File, File[], boolean, boolean, String)} instead, if possible.
     * */
    @Deprecated
    void importPdx(File[] dirs, PDXImportConfig pdxImportConfig);

    /**
     * Performs PDX import.
     *
     * @param pImportFolder
     *          The folder to import to.
     * @param pPdxContainerFiles
     *          A list of PDX containers to be imported.
     * @param pCutOffAfterIStufe
     *          Determines whether to cut off obsolete I-Stufen.
     * @param pVerifyODXData
     *          Determines whether to run the optional ODX data verification as
     *          part of this import.
     * @param pProjectName
     *          The project name, may be null.
     */
    void importPDX(@Nonnull File pImportFolder, @Nonnull File[] pPdxContainerFiles, boolean pCutOffAfterIStufe, boolean pVerifyODXData, @Nullable String pProjectName);
}
