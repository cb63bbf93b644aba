package com.torvatec.swt.fstool.gui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/** Shows folders and files ending in .fsc. */
public class FscFileFilter extends FileFilter {

    public boolean accept(File f) {
        return f.isDirectory() || f.getName().toLowerCase().endsWith(".fsc");
    }

    public String getDescription() {
        return "FSC (*.fsc)";
    }
}
