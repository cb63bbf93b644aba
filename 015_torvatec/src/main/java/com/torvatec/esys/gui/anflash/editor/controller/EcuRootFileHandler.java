/*
 * Provides the directory field labelled "ECU Root" and passes its input to the editor controller.
 * A chosen directory arrives through postOpen and a typed path through Enter. Reset and Escape
 * rewrite the field from the controller's current data, discarding unsaved typing.
 */
package com.torvatec.esys.gui.anflash.editor.controller;

import com.torvatec.esys.gui.commonfx.filehandling.FxDefaultDirectoryHandler;

class EcuRootFileHandler extends FxDefaultDirectoryHandler {

    private final AnflashEditorController anflashEditorController;

    public EcuRootFileHandler(final AnflashEditorController parentController) {
        this.anflashEditorController = parentController;
        getView().setLabelText("ECU Root");
        getView().getResetButton().setOnAction(event -> redoAction());
    }

    private void redoAction() {
        anflashEditorController.updateEcuRootView();
    }

    @Override
    protected void postOpen() {
        super.postOpen();
        // The directory is read after the base postOpen has run.
        anflashEditorController.updateEcuRootData(getFile());
    }

    @Override
    protected void doEscapeKeyPressed() {
        redoAction();
    }

    @Override
    protected void doEnterKeyPressed() {
        anflashEditorController.updateEcuRootData(getView().getTextField().getText());
    }

}
