package com.torvatec.swt.fstool.gui;

import com.torvatec.swt.fstool.support.SwtFile;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * Modal file chooser: opens at once, then tells whether it was cancelled and which file was chosen.
 */
public class FileChooserDialog {

    private final JFileChooser chooser;
    private final boolean cancelled;

    /**
     * @param dialogType JFileChooser.OPEN_DIALOG (0) or SAVE_DIALOG
     * @param title title of the chooser
     * @param path folder or file the chooser starts at (may be null or empty)
     * @param directoriesOnly true to choose a folder
     * @param filter file filter, or null for all files
     */
    public FileChooserDialog(int dialogType, String title, String path, boolean directoriesOnly, FileFilter filter) {
        chooser = new JFileChooser();
        chooser.setDialogType(dialogType);
        chooser.setDialogTitle(title);
        chooser.setFileSelectionMode(directoriesOnly ? JFileChooser.DIRECTORIES_ONLY : JFileChooser.FILES_ONLY);
        if (filter != null) {
            chooser.setFileFilter(filter);
        }
        if (path != null && path.length() > 0) {
            File start = new File(path);
            if (start.isDirectory()) {
                chooser.setCurrentDirectory(start);
            } else {
                chooser.setSelectedFile(start);
            }
        }
        cancelled = chooser.showDialog(null, null) != JFileChooser.APPROVE_OPTION;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public SwtFile getSelectedFile() {
        return new SwtFile(chooser.getSelectedFile().getPath());
    }
}
