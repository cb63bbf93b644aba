package com.torvatec.esys.gui.component;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.gui.BlackAndWhiteListFileHandlingController;
import com.torvatec.esys.gui.commons.ExtensionPoint;

import java.io.File;

/**
 * File handling controller for directories.
 */
public class DirectoryFileHandlingController extends
        BlackAndWhiteListFileHandlingController {

    /**
     * Creates a new file handling controller for the directory case.
     * 
     * @param dataSubDir
     *            the data sub directory
     */
    public DirectoryFileHandlingController(String dataSubDir) {
        super(dataSubDir);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Object doOpen(File file) throws EsysException {
        // The directory itself serves as the opened document. Nothing is read from it.
        EsysFileUtils.checkIsDirectory(file);
        return file;
    }

    @Override
    public void close() throws EsysException {
        // Closing never asks to save. The current file and dirty flag are reset before the post
        // hooks, so they see the closed state.
        showInView();

        setCurrentFile((FileProxy) null);
        setDirty(false);
        postClose();
        postExecute(ExtensionPoint.EP_PARAM_EXECUTE_CLOSE);
    }
}
