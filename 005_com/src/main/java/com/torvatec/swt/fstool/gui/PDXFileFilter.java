package com.torvatec.swt.fstool.gui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/** Shows folders and files ending in .pdx. */
public class PDXFileFilter extends FileFilter {

    public boolean accept(File f) {
        return f.isDirectory() || f.getName().toLowerCase().endsWith(".pdx");
    }

    public String getDescription() {
        return "PDX (*.pdx)";
    }
}
