/*
 * Builds a Swing tree of the directories below a given File, optionally keeping only
 * subdirectories whose lower-case names match a regular expression, and lets each node be dragged
 * as a one-element file list. The constructors recurse, so the whole subtree is read from disk
 * when the root node is created.
 */
package com.torvatec.esys.gui.fileexp;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.File;
import java.io.IOException;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

public class DirectoryNode extends DefaultMutableTreeNode implements Transferable {

    /**
     * Creates a child node for each subdirectory, recursing to full depth, and skips plain files.
     */
    public DirectoryNode(File f) {
        super(f);

        // listFiles() returns null for unreadable directories
        File[] files = ((File) getUserObject()).listFiles();
        if (files == null) {
            return;
        }
        for (int z = 0; z < files.length; z++) {
            if (files[z].isDirectory()) {
                DirectoryNode child = new DirectoryNode(files[z]);
                add(child);
            }
        }
    }

    /**
     * Construktor that only adds subdirectories whose lower-case name matches the given regular expression.
     * @param f
     * @param extFilter
     */
    public DirectoryNode(File f, String extFilter) {
        super(f);

        // listFiles() returns null for unreadable directories
        File[] files = ((File) getUserObject()).listFiles();
        if (files == null) {
            return;
        }
        for (int z = 0; z < files.length; z++) {
            // String.matches must match the whole lower-case name. A directory that fails the
            // filter is left out together with everything below it, and the same filter applies at
            // every level.
            if (files[z].isDirectory() && files[z].getName().toLowerCase().matches(extFilter)) {
                DirectoryNode child = new DirectoryNode(files[z], extFilter);
                add(child);
            }
        }
    }

    @Override
    public final String toString() {
        return ((File) getUserObject()).getName();
    }

    /**
     * Only the standard file-list flavor is supported, as getTransferDataFlavors also reports.
     */
    @Override
    public final boolean isDataFlavorSupported(DataFlavor df) {
        return df.equals(DataFlavor.javaFileListFlavor);
    }

    @Override
    public final Object getTransferData(DataFlavor df)
            throws UnsupportedFlavorException, IOException {
        if (df.equals(DataFlavor.javaFileListFlavor)) {
            // The transfer data is a List holding just this node's File, which is the shape
            // javaFileListFlavor calls for.
            Vector v = new Vector();
            v.add(getUserObject());
            return v;
        } else {
            throw new UnsupportedFlavorException(df);
        }
    }

    @Override
    public final DataFlavor[] getTransferDataFlavors() {
        return new DataFlavor[]{DataFlavor.javaFileListFlavor};
    }
}
