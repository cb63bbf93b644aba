/*
 * Provides the XML file field labelled "FA", whose edit button is removed, and reports changes to
 * the editor controller. Opening a file calls updateFaData with the File, and Enter passes the
 * typed text. Reset and Escape restore the field from the controller's current data.
 */
package com.torvatec.esys.gui.anflash.editor.controller;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.commonfx.filehandling.FxDefaultFileHandler;
import com.torvatec.esys.gui.commonfx.utils.EsysFileExtension;

import java.io.File;

import javafx.stage.FileChooser;

class FaFileHandler extends FxDefaultFileHandler {

    private final AnflashEditorController anflashEditorController;

    public FaFileHandler(final AnflashEditorController parentController) {
        super(ModuleId.ANFLASHEDITOR);
        this.anflashEditorController = parentController;
        getView().setLabelText("FA");
        removeEditButton();
        getView().getResetButton().setOnAction((event) -> redoAction());
        initXmlFilter();
    }

    private void initXmlFilter() {
        setExtensionFilter(EsysFileExtension.XML);
    }

    private void redoAction() {
        this.anflashEditorController.updateFaView();
    }

    /**
     * Declared final, so the call from the constructor always runs this delegation and no subclass
     * override.
     */
    @Override
    public final void setExtensionFilter(FileChooser.ExtensionFilter selectedExtension,
        FileChooser.ExtensionFilter... filters) {
        super.setExtensionFilter(selectedExtension, filters);
    }

    @Override
    protected void doOpen(File file) throws EsysException {
        // Non-regular files are ignored by updateFaData.
        this.anflashEditorController.updateFaData(file);
    }

    @Override
    protected void doEscapeKeyPressed() {
        redoAction();

    }

    @Override
    protected void doEnterKeyPressed() {
        anflashEditorController.updateFaData(getView().getTextField().getText());

    }
}
