package com.torvatec.psdz.spa;

import java.io.File;
import java.io.FileFilter;

/**
 * This is an iterator for directory trees. Given a directory container (pSourceRoot), it can be
 * traversed in depth first order and some FileAction can be executed on each node.
 * 
 */

public class DirectoryTreeIterator {
    /**
     * File action handler.
     */
    private FileAction mFileAction;

    /**
     * File filter.
     */
    private FileFilter mFileFilter;

    /**
     * Traversal type.
     */
    private TraversalType mProcessing;

    /**
     * Constructor for DirectoryTreeIterator.
     * 
     * @param pProcessing
     * @param pFileAction
     * @param pFileFilter
     */
    public DirectoryTreeIterator(TraversalType pProcessing, FileAction pFileAction, FileFilter pFileFilter) {
        mProcessing = pProcessing;
        mFileAction = pFileAction;
        mFileFilter = pFileFilter;
    }

    /**
     * Returns the fileAction.
     * 
     * @return FileAction
     */
    public FileAction getFileAction() {
        return mFileAction;
    }

    /**
     * Returns the fileFilter.
     * 
     * @return FileFilter
     */
    public FileFilter getFileFilter() {
        return mFileFilter;
    }

    /**
     * Returns the mode of traversal (pre/post).
     * 
     * @return TraversalType
     */
    public TraversalType getProcessing() {
        return mProcessing;
    }

    /**
     * Sets the fileAction.
     * 
     * @param pFileAction
     *            The fileAction to set
     */
    public void setFileAction(FileAction pFileAction) {
        mFileAction = pFileAction;
    }

    /**
     * Sets the fileFilter.
     * 
     * @param pFileFilter
     *            The fileFilter to set
     */
    public void setFileFilter(FileFilter pFileFilter) {
        mFileFilter = pFileFilter;
    }

    /**
     * Sets the mode of traversal: pre- or post-traversal.
     * 
     * @param pProcessing
     *            The mode of traversal to set
     */
    public void setProcessing(TraversalType pProcessing) {
        mProcessing = pProcessing;
    }

    /**
     * According to mProcessing either do mFileAction processing pre or post regular traversal.
     * 
     * @param pSourceRoot
     * @param pRelPath
     */
    public void traverse(File pSourceRoot, String pRelPath) {
        // fetch current file
        File file = new File(pSourceRoot, pRelPath);
        // default is true: no action in pre processing
        boolean tv = true;
        // handle file according to TraversalType
        if (mProcessing.equals(TraversalType.PRE_TRAVERSAL_PROCESSING)) {
            // handle file
            tv = mFileAction.handleFile(pSourceRoot, pRelPath, file);
        }
        // if current file is a directory
        if (file.isDirectory() && tv) {
            // get all files and directories that are accepted by the filter
            File[] children = file.listFiles(getFileFilter());
            // listFiles returns null if the directory cannot be read
            if (children != null) {
                // loop over the files
                for (int i = 0; i < children.length; i++) {
                    File child = children[i];
                    // store the relative path of the current file
                    String rp = new StringBuffer().append(pRelPath).append(File.separator).append(child.getName())
                        .toString();
                    // call traverse recursively on file
                    traverse(pSourceRoot, rp);
                }
            }
        }
        // handle file according to TraversalType
        if (mProcessing.equals(TraversalType.POST_TRAVERSAL_PROCESSING)) {
            // handle file
            mFileAction.handleFile(pSourceRoot, pRelPath, file);
        }
    }
}
