package com.torvatec.psdz.pdx.repository.clearing;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts all directories that are either the root {@code pPath} or located on the first or second level below it.
 */
public class IStufenDirFileFilter implements FileFilter {

    private final File mPath;

    /**
     * Constructs a new instance.
     *
     * @param pPath the (root) path that should be handled
     */
    public IStufenDirFileFilter(String pPath) {
        mPath = new File(pPath);
    }

    @Override
    public boolean accept(File pathname) {
        if (!pathname.isDirectory()) {
            // we only handle Directories
            return false;
        }
        File parent = pathname.getParentFile();
        File parentparent = parent.getParentFile();
        // Accepts the root, its children and its grandchildren. For example,
        // mainseries/F020/18_07_510 is accepted, while anything deeper is rejected.
        return (mPath.equals(pathname) || mPath.equals(parent) || mPath.equals(parentparent));
    }
}
