package com.torvatec.psdz.system.pdximport.pdximporter;

import com.torvatec.psdz.system.pdximport.bci.SweFileHelperBCI;
import com.torvatec.psdz.system.pdximport.container.Container;

import java.io.File;

/**
 * Binary SWEs of a container. A SWE given file by file (file based update) has its files in a folder "full"
 * below its own folder; its signature lies beside them as [name].sig.
 */
public class SweFileHelper implements SweFileHelperBCI {
    private static final String FULL = "full";
    private static final String SIGNATURE_SUFFIX = ".sig";

    @Override
    public boolean isFileBasedUpdate(File folder, String swename) {
        return new File(new File(folder, swename), FULL).isDirectory();
    }

    @Override
    public boolean isFileBasedUpdateFromRoot(String importFolderPath) {
        return new File(importFolderPath, FULL).isDirectory();
    }

    @Override
    public boolean isSignatureFileAvailable(File folder, String swename) {
        return new File(folder, swename + SIGNATURE_SUFFIX).isFile();
    }

    @Override
    public boolean isSignatureFileAvailable(String importFolderPath) {
        File folder = new File(importFolderPath);
        return isSignatureFileAvailable(folder.getParentFile(), folder.getName());
    }

    @Override
    public void unpackBinSWE(Container.Entry entry, File destFolder) {
        ZipFileHelper.unzip(entry, destFolder, entry.getName());
    }
}
