package com.torvatec.swt.fstool.gui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/** Shows folders and files ending in .xml. */
public class XmlFileFilter extends FileFilter {

    public boolean accept(File f) {
        return f.isDirectory() || f.getName().toLowerCase().endsWith(".xml");
    }

    public String getDescription() {
        return "FQK (*.xml)";
    }
}
