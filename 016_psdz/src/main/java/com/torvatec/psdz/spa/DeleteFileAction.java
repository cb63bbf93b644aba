package com.torvatec.psdz.spa;

import java.io.File;

/**
 * DeleteFileAction is a FileAction that deletes a file.
 * 
 */

public class DeleteFileAction extends FileAction {
    /**
     * Constructor of DeleteFileAction.
     * 
     * @param pPDXImport
     */
    public DeleteFileAction(PDXImport pPDXImport) {
        super(pPDXImport);
    }

    /**
     * Handle file by deleting pFileToHandle.
     * 
     * @param pSourceRoot
     * @param pRelPath
     * @param pFileToHandle
     * @return true
     */
    @Override
    public boolean handleFile(File pSourceRoot, String pRelPath, File pFileToHandle) {
        // The delete result is ignored, so a file that cannot be removed still reports true.
        pFileToHandle.delete();
        return true;
    }
}
