/*
 * Wires a navigation panel's execute button to the file handler's open-with-module action after
 * setting ModuleId.ANFLASHVIEW as the module to open. The constructor defers the button setup to
 * the JavaFX thread, and that setup leaves the button disabled until a caller enables it through
 * setButtonDisable.
 */
package com.torvatec.esys.gui.anflash.editor.controller;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.gui.anflash.editor.view.FxNavigationPanel;
import com.torvatec.esys.gui.commonfx.filehandling.FxDefaultFileHandler;

import javafx.application.Platform;

class FxNavigationController {

    private final FxNavigationPanel view = new FxNavigationPanel(10);
    private final FxDefaultFileHandler fileHandlingController;

    public FxNavigationController(FxDefaultFileHandler fileHandlingController) {
        this.fileHandlingController = fileHandlingController;
        fileHandlingController.setModuleToOpen(ModuleId.ANFLASHVIEW);
        // init is queued on the JavaFX thread, so its disable(true) lands after any
        // setButtonDisable call made before the queued task has run.
        Platform.runLater(this::init);
    }

    public void setButtonDisable(boolean disable) {
        view.getExecuteButton().setDisable(disable);
    }

    private final void init() {
        view.getExecuteButton().setOnAction(fileHandlingController.getFxFileActions().getActionOpenWithModule());
        setButtonDisable(true);
    }

    public FxNavigationPanel getView() {
        return view;
    }
}
