package com.torvatec.psdz.system.pdximport.pdximporter;

import com.torvatec.psdz.common.base.file.Files;

import java.io.File;

/**
 * @deprecated Implements class {@code DeleteFileAction}.
 *             Deletes a file.
 */
@Deprecated
public class DeleteFileAction extends FileAction {

    /**
     * Create an object of type {@code DeleteFileAction}.
     *
     * @param pPDXImport
     */
    public DeleteFileAction(final PDXImport pPDXImport) {
        super(pPDXImport);
    }

    /**
     * Deletes every visited file; under post-traversal a directory's children go first, so it is
     * empty when deleted. Always continues.
     */
    @Override
    public boolean handleFile(final File pSourceRoot, final String pRelPath, final File pFileToHandle) {
        Files.delete(pFileToHandle);
        return true;
    }
}
