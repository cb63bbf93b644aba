/*
 * Adapts the generic file handler to the anflash editor by forwarding each file lifecycle hook
 * (create, open, validate, save, save-as, close) to the editor controller, which holds the
 * master-config data and the FA, ECU-root and tree views. The constructor labels the panel
 * "Master-Config", removes the edit button and limits the chooser to the CFG extension. After data
 * changes, updateView refreshes the three views in turn, and closing clears them once the base
 * close has run. The enable hooks for the open-with-module and close actions are mirrored onto the
 * editor's anflash button and the FA and ECU-root selections.
 */
package com.torvatec.esys.gui.anflash.editor.controller;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.InvalidContentException;
import com.torvatec.esys.gui.commonfx.filehandling.FxDefaultFileHandler;
import com.torvatec.esys.gui.commonfx.utils.EsysFileExtension;

import java.io.File;

import javafx.stage.FileChooser;

class MasterConfigFileHandler extends FxDefaultFileHandler {

    private final AnflashEditorController controller;

    /**
     * Create this handler.
     *
     * @param controller The controller of the anflash Editor GUI
     */
    public MasterConfigFileHandler(AnflashEditorController controller) {
        super(ModuleId.ANFLASHEDITOR);
        this.controller = controller;
        getView().setLabelText("Master-Config");
        removeEditButton();
        initCfgFilter();
    }

    private void initCfgFilter() {
        setExtensionFilter(EsysFileExtension.CFG);
    }

    /**
     * Made final because initCfgFilter calls it during construction, and a final method cannot be
     * replaced by a subclass override that would run before that subclass's fields are set.
     */
    @Override
    public final void setExtensionFilter(FileChooser.ExtensionFilter selectedExtension, FileChooser.ExtensionFilter... filters) {
        super.setExtensionFilter(selectedExtension, filters);
    }

    @Override
    protected void doCreate() {
        controller.resetMasterCfgData();
    }

    @Override
    protected void doOpen(File file) throws EsysException {
        controller.readMasterCfgDataFromFile(file);
    }

    @Override
    protected void updateView() throws EsysException {
        // The order is FA view, then ECU-root view, then tree view; an EsysException from an
        // earlier view skips the refresh of the later ones.
        controller.updateFaView();
        controller.updateEcuRootView();
        controller.updateTreeView();
    }

    @Override
    public void checkValidity() throws InvalidContentException {
        controller.verifyMasterCfgData();
    }

    @Override
    protected void doSave(File file) throws EsysException {
        controller.save(file);
    }

    @Override
    protected void doSaveAs(File file) throws EsysException {
        controller.saveAs(file);
    }

    @Override
    protected void doClose() {
        super.doClose();
        controller.clearFaView();
        controller.clearEcuRootView();
        controller.clearTreeView();
    }

    @Override
    protected void postEnableActionOpenWithModule(boolean enable) {
        controller.enableButtonAnflash(enable);
    }

    /**
     * One flag drives both selections, so FA and ECU-root selection are enabled or disabled
     * together, exactly when the close action is.
     */
    @Override
    protected void postEnableActionClose(boolean enable) {
        controller.enableSelectionOfFA(enable);
        controller.enableSelectionOfEcuRoot(enable);
    }
}
