package com.torvatec.psdz.system.pdximport.pdximporter;

import com.torvatec.psdz.system.pdximport.TraversalType;

import java.io.File;
import java.io.FileFilter;

/**
 * Walks a directory tree and applies a {@code FileAction} to each file, before or after its children.
 */
public class DirectoryTreeIterator {
    private FileAction mFileAction;

    private FileFilter mFileFilter;

    private TraversalType mProcessing;

    /**
     * Creates an object of type {@code DirectoryTreeIterator} that consists of {@code TraversalType},
     * {@code FileAction} and {@code FileFilter}.
     *
     * @param pProcessing
     * @param pFileAction
     * @param pFileFilter
     */
    public DirectoryTreeIterator(final TraversalType pProcessing, final FileAction pFileAction,
        final FileFilter pFileFilter) {
        this.mProcessing = pProcessing;
        this.mFileAction = pFileAction;
        this.mFileFilter = pFileFilter;
    }

    /**
     * Get {@code FileAction}.
     *
     * @return FileAction
     */
    public FileAction getFileAction() {
        return this.mFileAction;
    }

    /**
     * Get {@code FileFilter}.
     *
     * @return FileFilter
     */
    public FileFilter getFileFilter() {
        return this.mFileFilter;
    }

    /**
     * Get {@code TraversalType}.
     *
     * @return TraversalType
     */
    public TraversalType getProcessing() {
        return this.mProcessing;
    }

    /**
     * Sets {@code FileAction}.
     *
     * @param pFileAction
     */
    public void setFileAction(final FileAction pFileAction) {
        this.mFileAction = pFileAction;
    }

    /**
     * Sets {@code FileFilter}.
     *
     * @param pFileFilter
     */
    public void setFileFilter(final FileFilter pFileFilter) {
        this.mFileFilter = pFileFilter;
    }

    /**
     * Sets {@code TraversalType}.
     *
     * @param pProcessing
     */
    public void setProcessing(final TraversalType pProcessing) {
        this.mProcessing = pProcessing;
    }

    /**
     * Traverse the directory tree.
     *
     * @param pSourceRoot
     * @param pRelPath
     */
    public void traverse(final File pSourceRoot, final String pRelPath) {
        final File file = new File(pSourceRoot, pRelPath);
        boolean tv = true;

        // In pre-order the action's result decides whether a directory's children are visited;
        // false prunes the whole subtree.
        if (this.mProcessing == TraversalType.PRE_TRAVERSAL_PROCESSING) {
            tv = this.mFileAction.handleFile(pSourceRoot, pRelPath, file);
        }

        if (file.isDirectory() && tv) {
            // The filter applies only to children; the starting path is always handled, whatever
            // the filter says.
            final File[] children = file.listFiles(getFileFilter());

            // listFiles returns null if the directory cannot be read
            if (children != null) {
                for (int i = 0; i < children.length; i++) {
                    final File child = children[i];
                    // Child paths stay relative to pSourceRoot, e.g. "swe" and "a.bin" give
                    // "swe/a.bin" on Unix.
                    final String rp = pRelPath + File.separator + child.getName();
                    traverse(pSourceRoot, rp);
                }
            }
        }

        // In post-order the action runs after all children, so a directory can be removed after
        // its contents; its result is ignored. Any other traversal type walks the tree without
        // calling the action.
        if (this.mProcessing == TraversalType.POST_TRAVERSAL_PROCESSING) {
            this.mFileAction.handleFile(pSourceRoot, pRelPath, file);
        }
    }
}
