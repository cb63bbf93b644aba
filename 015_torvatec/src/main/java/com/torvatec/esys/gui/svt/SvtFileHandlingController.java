/*
 * Opens files through SvtFileUtils.updateSvtFile first and skips the default open when that
 * returns false. It is a standalone version of the inner controller in SvtEditorController.
 */
package com.torvatec.esys.gui.svt;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.ILogicXml;
import com.torvatec.esys.gui.DefaultFileHandlingController;

import java.io.File;

public class SvtFileHandlingController extends DefaultFileHandlingController
{
    public SvtFileHandlingController(ILogicXml logic, Class<?> modelType, String dataSubDir)
    {
        super(logic, modelType, dataSubDir);
    }

    @Override
    public void open(File file) throws EsysException
    {
        // do not open the file if the SVT could not be updated
        if (!SvtFileUtils.updateSvtFile(file, getFileHandlingSupport().getView().getFrame()))
        {
            return;
        }

        super.open(file);
    }

}
