package com.torvatec.esys.gui.blmap.controllers;

import com.torvatec.esys.commons.exception.CommandExecutionException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.UserCanceledException;
import com.torvatec.esys.gui.IController;
import com.torvatec.esys.gui.IExtensionCommand;
import com.torvatec.esys.gui.blmap.views.BltdDialog;
import com.torvatec.esys.gui.commons.ExtensionPoint;

import java.awt.Frame;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeSupport;

/**
 * The BtldDialogController prepares the View.
 * The BLTD dialog is prepared in this class.
 */
public class BtldDialogController implements IController, IExtensionCommand {

    private String btld = null;

    private BltdDialog dialog = null;

    /**
     * The constructor for the BtldDialogController() creates a new blmap-view. All necessary preparations for viewing
     * are made here.
     *
     * @param frame Represents the main window of the GUI
     */
    public BtldDialogController(Frame frame) {
        // The dialog is built before the extension is registered. It creates the selection table,
        // which keeps this controller and calls back into it when the BTLD column is edited.
        dialog = new BltdDialog(frame, this);
        // register post extension point
        registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);
    }

    /**
     * This method is used to display the dialog.
     *
     * @throws UserCanceledException
     */
    public void showView() throws UserCanceledException {
        // The dialog is modal, so this call blocks until OK or Cancel hides it. On OK, setBtld has
        // already stored the chosen BTLD by the time it returns.
        dialog.setVisible(true);
        dialog.getResult();
    }

    /**
     * Sets the enabled state for the Ok button.
     *
     * @param enabled
     */
    public void setOkButtonEnabled(boolean enabled) {
        dialog.setOkButtonEnabled(enabled);
    }

    /**
     * Sets the selected BltdNo
     *
     * @param btldNo
     */
    public void setBtld(String btldNo) {
        // Receives the text of the BtldId in the table's only row. The OK action sets it just
        // before the dialog closes.
        this.btld = btldNo;
    }

    /**
     * Method that returns the selected Bltd
     *
     * @return the selected Bltd
     */
    public String getBtld() {
        return this.btld;
    }

    /**
     * {@inheritDoc}
     */
    public void execute(Object source, ExtensionPoint extensionPoint, Object parameter) throws EsysException {
        // update ok button if post extension point is executed
        if (ExtensionPoint.EP_POST_EXECUTE.equals(extensionPoint)) {
            // Only events this controller raises itself, through btldEntryHasChanged, update the
            // OK button.
            if (source == this) {
                // OK is enabled exactly when every table row holds a non-null BtldId.
                dialog.setOkButtonEnabled(dialog.isBtldSelectionValid());
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    public void propertyChange(PropertyChangeEvent evt) {
    }

    /**
     * {@inheritDoc}
     */
    public PropertyChangeSupport getChangeSupport() {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public void executeExtensions(ExtensionPoint extensionPoint, Object parameterOld, Object parameterNew) throws CommandExecutionException {
    }

    /**
     * {@inheritDoc}
     */
    public void registerExtension(ExtensionPoint extensionPoint, IExtensionCommand cmd) {
    }

    /**
     * {@inheritDoc}
     */
    public void executeExtensions(ExtensionPoint extensionPoint, Object param) throws CommandExecutionException {
    }

    /**
     * The selection table calls this after an edit to the BTLD column. Failures are printed and
     * not rethrown, so the table edit still completes.
     */
    public void btldEntryHasChanged() {
        try {
            execute(this, ExtensionPoint.EP_POST_EXECUTE, null);
        } catch (EsysException e) {
            e.printStackTrace();
        }
    }
}
