/*
 * Declares the PDX import service contract, registered as a singleton with PdxImportBF as its
 * implementor.
 */
package com.torvatec.psdz.system.pdximport.bci;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.system.pdximport.bf.PdxImportBF;

import java.io.File;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = PdxImportBF.class)
public interface PdxImportBCI {
    /**
     * Imports each given container file into pImportFolder, with the same flags and requested
     * project name applied to every file.
     */
    void importPDX(@Nonnull File pImportFolder, @Nonnull File[] Files, boolean pCutOffAfterIStufe, boolean pVerifyODXData, @Nullable String pRequestedProjectName);
}
