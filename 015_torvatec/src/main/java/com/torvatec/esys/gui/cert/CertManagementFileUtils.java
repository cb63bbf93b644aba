package com.torvatec.esys.gui.cert;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.Messages;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Static helpers that open Swing file dialogs. Each returns null when the dialog ends without
 * approval, that is on cancel, close or error.
 */
public class CertManagementFileUtils {

    /**
     * Select path to select directory in filesystem.
     * @param tabView GUI component
     * @throws EsysException in case of problems
     * @return user selected file
     */
    public static File selectSavePath(File currentDirectory, Component tabView) throws EsysException {
        final JFileChooser fc = new JFileChooser();
        fc.setDialogTitle(Messages.getString("gui.SAVE"));
        fc.setCurrentDirectory(currentDirectory);
        fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

        // An open dialog in directory mode lets the user pick an existing directory. Only the
        // title reads as save.
        final int returnVal = fc.showOpenDialog(tabView);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            final File file = fc.getSelectedFile();
            // The chooser can return a typed name that does not exist on disk. That case becomes
            // error G031 with the absolute path instead of being returned.
            if (!file.exists()) {
                throw new EsysException("G031", new Object[]{file.getAbsolutePath()});
            }

            return file;
        } else {
            // Callers must handle null here, since cancel, close and dialog error all end up in
            // this branch.
            return null;
        }
    }

    /**
     * This static function opens a file dialog where a user can select any
     * desired file from filesystem.
     */
    public static File openAnyFile(File currentDirectory, Component tabView) {

        final JFileChooser fcOpen = new JFileChooser();
        fcOpen.setDialogTitle(Messages.getString("FileHandlingSupport.openfile"));
        fcOpen.setCurrentDirectory(currentDirectory);

        fcOpen.setFileSelectionMode(JFileChooser.FILES_ONLY);

        File file = null;

        final int result = fcOpen.showOpenDialog(tabView);

        if (result == JFileChooser.APPROVE_OPTION) {
            file = fcOpen.getSelectedFile();
        }

        return file;
    }

    /**
     * This static function opens a file dialog where a user can select a txt
     * file from filesystem.
     */
    public static File openTxtFile(File currentDirectory, Component tabView) {

        final JFileChooser fcOpen = new JFileChooser();
        fcOpen.setDialogTitle(Messages.getString("FileHandlingSupport.openfile"));
        fcOpen.setCurrentDirectory(currentDirectory);

        fcOpen.setFileSelectionMode(JFileChooser.FILES_ONLY);
        // The filter only narrows what is listed. The default "All Files" choice stays available,
        // so the result may not end in .txt.
        fcOpen.setFileFilter(new FileNameExtensionFilter("*.txt", "txt"));

        File file = null;

        final int result = fcOpen.showOpenDialog(tabView);

        if (result == JFileChooser.APPROVE_OPTION) {
            file = fcOpen.getSelectedFile();
        }

        return file;
    }

    /**
     * This function opens a file dialog where a user can select a xml file from a local filesystem.
     * @param currentDirectory current directory
     * @param tabView view in which the {@link JFileChooser dialog} shall be opened to.
     * @return A file reference when a file is selected, null otherwise.
     */
    public static File openXmlFile(File currentDirectory, Component tabView) {

        final JFileChooser fcOpen = new JFileChooser();
        fcOpen.setDialogTitle(Messages.getString("FileHandlingSupport.openfile"));
        fcOpen.setCurrentDirectory(currentDirectory);

        fcOpen.setFileSelectionMode(JFileChooser.FILES_ONLY);
        // As with the txt dialog, the returned file may still have another extension.
        fcOpen.setFileFilter(new FileNameExtensionFilter("*.xml", "xml"));

        File file = null;

        final int result = fcOpen.showOpenDialog(tabView);

        if (result == JFileChooser.APPROVE_OPTION) {
            file = fcOpen.getSelectedFile();
        }

        return file;
    }

}
