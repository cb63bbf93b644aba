/*
 * Binds a file name panel's open, edit and reset buttons to the open, open-with-module and close
 * actions, then enables open and new. The enable overrides mirror each action's state onto its
 * button. The base calls enableActionOpenWithModule from setCurrentFile with isFileSaved(), so the
 * edit button comes on only when an existing, non-dirty file is set. These overrides are final, so
 * subclasses cannot break the link between action and button.
 */
package com.torvatec.esys.gui.commonfx.filehandling;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.gui.commons.esysguiconstants.IGuiEnum;

/**
 * Default implementation of files handler.
 *
 */
public class FxDefaultFileHandler extends FxAbstractFileHandler {

    public FxDefaultFileHandler(ModuleId moduleId) {
        super(moduleId, new FxFileNamePanel());
        // bind buttons link only
        getView().getOpenButton().setOnAction(getFxFileActions().getActionOpen());
        getView().getEditButton().setOnAction(getFxFileActions().getActionOpenWithModule());
        getView().getResetButton().setOnAction(getFxFileActions().getActionClose());
        // This runs after the bindings are in place, so the open button starts enabled. New has no
        // button here, so enabling it affects only the Swing action.
        initActions();
    }

    private void initActions() {
        enableActionOpen(true);
        enableActionNew(true);
    }

    @Override
    public final FxFileNamePanel getView() {
        return super.getView();
    }

    public String getId() {
        return getView().getId();
    }

    public void setId(IGuiEnum id) {
        // The panel stores the enum's string id, which getId returns unchanged.
        getView().setId(id.getId());
    }

    public final void setOpenButtonDisable(boolean disable) {
        getView().getOpenButton().setDisable(disable);
    }

    public final void setEditButtonDisable(boolean disable) {
        getView().getEditButton().setDisable(disable);
    }

    public final void setResetButtonDisable(boolean disable) {
        getView().getResetButton().setDisable(disable);
    }

    public final void setOpenButtonVisible(boolean visible) {
        getView().getOpenButton().setVisible(visible);
    }

    public final void setEditButtonVisible(boolean visible) {
        getView().getEditButton().setVisible(visible);
    }

    public final void setResetButtonVisible(boolean visible) {
        getView().getResetButton().setVisible(visible);
    }

    public final void removeEditButton() {
        getView().removeEditButton();
    }

    public final void removeResetButton() {
        getView().removeResetButton();
    }

    @Override
    protected final void enableActionOpen(boolean b) {
        super.enableActionOpen(b);
        setOpenButtonDisable(!b);
    }

    @Override
    protected final void enableActionOpenWithModule(boolean b) {
        super.enableActionOpenWithModule(b);
        // For example, after save, postSave clears dirty and then calls setCurrentFile.
        // isFileSaved is then true, so edit is enabled, and postClose turns it off again.
        setEditButtonDisable(!b);
    }

    @Override
    protected final void enableActionClose(boolean b) {
        super.enableActionClose(b);
        // setCurrentFile passes isFileOpen(), so reset is enabled exactly while a file or new
        // document is set.
        setResetButtonDisable(!b);
    }

}
