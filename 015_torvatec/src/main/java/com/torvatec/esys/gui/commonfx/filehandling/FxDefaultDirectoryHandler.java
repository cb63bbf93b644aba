/*
 * Lets the user pick a directory through a file name panel that has only open and reset buttons,
 * using the shared open and close flow of the base handler. open() shows a directory chooser and
 * hands the result to the base open(File). That method closes any open entry, asking to save first
 * if it is dirty, and then records the directory as the current file. Each enable call for open or
 * close also sets the matching button's disabled flag to the opposite value, so the buttons follow
 * the action state.
 */
package com.torvatec.esys.gui.commonfx.filehandling;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.UserCanceledException;
import com.torvatec.esys.gui.commonfx.utils.FxChooserUtils;

import java.io.File;

/**
 * Default implementation of directory handler.
 *
 */
public class FxDefaultDirectoryHandler extends FxAbstractFileHandler {

    /**
     * Generates default directory handler with only open and reset button.
     */
    public FxDefaultDirectoryHandler() {
        super(null, new FxFileNamePanel());
        // The edit button would run open-with-module, which this handler never binds, so it is
        // removed instead of left idle.
        getView().removeEditButton();
        getView().getOpenButton().setOnAction(getFxFileActions().getActionOpen());
        // Reset runs close, which only clears the entry if one is open. postClose then empties the
        // text field and disables close, so the reset button greys out too.
        getView().getResetButton().setOnAction(getFxFileActions().getActionClose());
    }

    @Override
    public final FxFileNamePanel getView() {
        return super.getView();
    }

    // view buttons methods

    public final void setOpenButtonDisable(boolean disable) {
        getView().getOpenButton().setDisable(disable);
    }

    public final void setResetButtonDisable(boolean disable) {
        getView().getResetButton().setDisable(disable);
    }

    public final void setOpenButtonVisible(boolean visible) {
        getView().getOpenButton().setVisible(visible);
    }

    public final void setResetButtonVisible(boolean visible) {
        getView().getResetButton().setVisible(visible);
    }

    public final void removeResetButton() {
        getView().removeResetButton();
    }

    // abstract methods implementation
    /**
     * open directory dialog and open selected directory.
     *
     * @throws EsysException
     */
    @Override
    public void open() throws EsysException {
        // The base file chooser is bypassed here, so the extension filters set on the base never
        // apply to directory selection.
        final File source = doSelect();
        open(source);
    }

    protected File doSelect() throws UserCanceledException {
        // Opening a directory sets the current directory to that directory's parent, so the next
        // chooser starts one level above the last pick.
        return FxChooserUtils.showOpenDirectoryDialog(getCurrentDirectory());
    }

    // actions enabled/disabled
    @Override
    protected void enableActionOpen(boolean b) {
        super.enableActionOpen(b);
        setOpenButtonDisable(!b);
    }

    @Override
    protected void enableActionClose(boolean b) {
        super.enableActionClose(b);
        setResetButtonDisable(!b);
    }
}
