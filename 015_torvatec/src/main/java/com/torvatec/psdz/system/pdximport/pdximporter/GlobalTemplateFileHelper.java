package com.torvatec.psdz.system.pdximport.pdximporter;

import com.torvatec.psdz.common.base.Version;
import com.torvatec.psdz.pdx.access.constants.FileNamesAndPathsForImport;
import com.torvatec.psdz.system.pdximport.container.Container;

import java.io.File;
import java.io.IOException;

/**
 * Marks the data root with the template version of the last imported container: an empty file
 * template_global.[version], replacing the marker of an earlier version.
 */
class GlobalTemplateFileHelper {
    private final File mRoot;
    private final Container mContainer;

    GlobalTemplateFileHelper(File pRoot, Container pContainer) {
        mRoot = pRoot;
        mContainer = pContainer;
    }

    void createOrReplaceVersionedFile() {
        Version version = mContainer.getTemplateVersion();
        if (version == null) {
            return;
        }
        String name = FileNamesAndPathsForImport.TEMPLATE_GLOBAL + version;
        File[] old = mRoot.listFiles((dir, n) -> n.startsWith(FileNamesAndPathsForImport.TEMPLATE_GLOBAL) && !n.equals(name));
        if (old != null) {
            for (File f : old) {
                f.delete();
            }
        }
        try {
            new File(mRoot, name).createNewFile();
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + name + " in " + mRoot, e);
        }
    }
}
