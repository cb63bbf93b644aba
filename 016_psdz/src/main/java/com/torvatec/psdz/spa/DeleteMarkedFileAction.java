package com.torvatec.psdz.spa;

import java.io.File;

public class DeleteMarkedFileAction extends FileAction {
    /**
     * Constructor for DeleteMarkedFileAction
     * 
     * @param pPDXImport
     */
    public DeleteMarkedFileAction(PDXImport pPDXImport) {
        super(pPDXImport);
    }

    /**
     * Handle a file that marks another file for deletion. 1st delete the referenced file. 2nd
     * delete the marker file itself.
     * 
     * @param pFileToHandle
     * @return success
     */
    @Override
    public boolean handleFile(File pSourceRoot, String pRelPath, File pFileToHandle) {
        // delete a directory's content via recursive call for each contained file, but delete
        // such a touched directory not itself.
        boolean isDir = pFileToHandle.isDirectory();
        // Returning true lets pre-order traversal descend into the directory. The directory itself
        // is kept.
        if (isDir) return true;
        String filename = pFileToHandle.getName();
        // The name must contain "delete" at index 1 or later, otherwise substring throws. For
        // example, "ab_delete" has index 3, so the result is "ab".
        filename = filename.substring(0, filename.indexOf("delete") - 1);
        File ftd = new File(pSourceRoot,
            new StringBuffer().append(pRelPath).append(File.separator).append(filename).toString());
        mPDXImport.deleteFile(ftd, pRelPath);
        // The marker goes only after its target, as the doc says.
        pFileToHandle.delete();
        return true;
    }
}
