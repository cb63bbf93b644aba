package com.torvatec.esys.gui.tal;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.ILogicXml;
import com.torvatec.esys.domain.tal.TalLogic;
import com.torvatec.esys.gui.DefaultFileHandlingController;

import java.io.File;

/**
 * The Class TalFileHandlingController.
 */
public class TalFileHandlingController extends DefaultFileHandlingController {

    /**
     * Instantiates a new tal file handling controller.
     * 
     * @param logic
     *            Logic, auf der dieser Controller operiert.
     * @param modelType
     *            Typ verwalteten Daten.
     * @param dataSubDir
     *            Unterverzeichnis für Daten.
     */
    public TalFileHandlingController(ILogicXml logic, Class<?> modelType, String dataSubDir) {
        super(logic, modelType, dataSubDir);
    }
    
    /**
     * The TAL is patched before the base class opens it, so the view loads the file with the
     * application attribute already added.
     */
    @Override
    public void open(File file) throws EsysException {
        // This controller must be built with a TalLogic; any other logic fails this cast on open.
        TalObjectUtils.addMissingApplicatationAttribute(file, (TalLogic) getLogic(),
                getFileHandlingSupport().getView().getFrame());

        super.open(file);
    }
}
