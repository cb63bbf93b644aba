/*
 * Recursively walks a directory tree and hands each entry, the start entry included, to a
 * FileAction. In pre-order mode the action runs before a directory's children, and a false result
 * skips them. In post-order mode the action runs after all children have been visited and its
 * result is ignored. The optional FileFilter restricts which children are visited.
 */
package com.torvatec.psdz.pdx.repository.clearing;

import com.torvatec.psdz.common.base.file.Files;

import java.io.File;
import java.io.FileFilter;

public class DirectoryTreeIterator {

    private FileAction mFileAction;
    private FileFilter mFileFilter;
    private TraversalType mProcessing;

    public DirectoryTreeIterator(TraversalType pProcessing, FileAction pFileAction, FileFilter pFileFilter) {
        mProcessing = pProcessing;
        mFileAction = pFileAction;
        mFileFilter = pFileFilter;
    }

    public FileAction getFileAction() {
        return mFileAction;
    }

    public FileFilter getFileFilter() {
        return mFileFilter;
    }

    public TraversalType getProcessing() {
        return mProcessing;
    }

    public void setFileAction(FileAction pFileAction) {
        mFileAction = pFileAction;
    }

    public void setFileFilter(FileFilter pFileFilter) {
        mFileFilter = pFileFilter;
    }

    public void setProcessing(TraversalType pProcessing) {
        mProcessing = pProcessing;
    }

    /**
     * Walks the tree below pSourceRoot/pRelPath and calls the file action for each node,
     * before or after its children depending on the traversal type.
     */
    public void traverse(final File pSourceRoot, final String pRelPath) {
        final File file = new File(pSourceRoot, pRelPath);
        boolean traverseChildren = true;

        if (mProcessing == TraversalType.PRE_TRAVERSAL_PROCESSING) {
            // Only this mode lets the action prune a subtree by returning false.
            traverseChildren = mFileAction.handleFile(pSourceRoot, pRelPath, file);
        }

        if (file.isDirectory()) {
            if (traverseChildren) {
                // A null filter lists every child; listFiles returns null on an I/O error, which
                // the check below turns into no children.
                final File[] children = file.listFiles(getFileFilter());
                if (children != null) {
                    for (int i = 0; i < children.length; i++) {
                        final File child = children[i];
                        // Paths stay relative to the fixed root: with pRelPath /psdzdata/swe and
                        // child a, the child gets /psdzdata/swe plus the separator plus a.
                        String childRelPath = pRelPath;
                        childRelPath += Files.SEPARATOR_CHAR;
                        childRelPath += child.getName();
                        traverse(pSourceRoot, childRelPath);
                    }
                }
            }
        }

        if (mProcessing == TraversalType.POST_TRAVERSAL_PROCESSING) {
            // Runs after the children, so the action may delete a directory that handling its
            // children just emptied.
            mFileAction.handleFile(pSourceRoot, pRelPath, file);
        }
    }
}
