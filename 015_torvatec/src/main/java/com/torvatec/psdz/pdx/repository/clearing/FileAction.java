package com.torvatec.psdz.pdx.repository.clearing;

import java.io.File;

/**
 * An action on each file or folder that a {@link DirectoryTreeIterator} walks over.
 */
public abstract class FileAction {

    /**
     * Returns whether the children of a folder are to be walked (read for pre-order traversal only).
     */
    public abstract boolean handleFile(File pSourceRoot, String pRelPath, File pFile);
}
