/*
 * Declares two steps, loading a PDX container file with progress reporting and updating the SVT;
 * either can throw EsysException.
 */
package com.torvatec.esys.gui.svt;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;

import java.io.File;

public interface ISvtUpdateController {
    public void loadPDXContainer(File file, IProgressMonitor pm) throws EsysException;

    public void updateSvt() throws EsysException;

}
