package com.torvatec.esys.gui.control.options;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.psdz.PsdzConfiguration;
import com.torvatec.esys.gui.AbstractDialogControllerTA;
import com.torvatec.esys.gui.component.ValidatingTextField;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JPanel;

/**
 * Base class for the controllers that are responsible for each separate tab in 
 * the properties dialog.
 *
 */
abstract class AbstractPropertiesTabViewController extends AbstractDialogControllerTA {

    /**
     * Property settings dialog in which the different properties are shown 
     * using sub classes of this class.
     */
    protected DialogSettingOptions parentComponent = null;

    /**
     * @return the graphical user interface for the concrete view
     */
    public abstract JPanel getTabContent();

    /**
     * Creates a new controller for a specific property tab in the property ui.
     * @param dialogOptions the property dialog in which the tabs are shown
     */
    public AbstractPropertiesTabViewController(DialogSettingOptions dialogOptions) {
        this.parentComponent = dialogOptions;
    }

    public abstract boolean applyChangesToProperties() throws EsysException;

    public abstract void resetUserInput();

    /**
     * @return true if the user input is valid
     */
    protected abstract boolean currentUserInputIsValid();

    /** Disables the other tabs and the ok button.
     */
    protected void disableOtherTabsAndOkButton() {
        // Unlike the enabling methods, this has no null check and requires parentComponent to be
        // set.
        this.parentComponent.getJButtonOK().setEnabled(false);
        this.parentComponent.disableOtherTabs();
    }

    /** Enables the other tabs and the ok button.
     */
    protected void enableOtherTabsAndOkButton() {
        // Does nothing without a parent dialog.
        if (this.parentComponent != null) {
            this.parentComponent.enableAllTabs();
            enableOkButton();
        }
    }

    protected void enableOkButton() {
        if (this.parentComponent != null) {
            this.parentComponent.getJButtonOK().setEnabled(true);
        }
    }


    /**
     * Validates the input of a specific <code>ValidatingTextField</code>.
     *
     */
    protected class ValidatingTextFieldKeyReleasedListener implements KeyListener {

        @Override
        public void keyTyped(KeyEvent e) {
            /** Do nothing. */
        }

        @Override
        public void keyReleased(KeyEvent e) {
            // Key events from components other than ValidatingTextField are ignored.
            if (e.getSource() instanceof ValidatingTextField) {
                // One invalid field is enough to lock the other tabs and OK, whatever the other
                // fields hold.
                if (((ValidatingTextField) e.getSource()).isInvalid()) {
                    /*
                     * set OK button disabled
                     */
                    disableOtherTabsAndOkButton();
                } else {
                    // Re-enabling happens only when the whole tab's input is valid. Otherwise the
                    // current enabled state is left unchanged.
                    if (currentUserInputIsValid()) {
                        /*
                         * – set ok button enabled
                         * – set all tabs enabled if the root directory is set
                         */
                        try {
                            // Without a root directory only OK is enabled and the other tabs stay
                            // disabled.
                            if (PsdzConfiguration.getInstance().isRootDirectorySet()) {
                                enableOtherTabsAndOkButton();
                            } else {
                                enableOkButton();
                            }
                        } catch (EsysException ex) {
                            // If the configuration lookup fails, the error is reported and the
                            // buttons keep their state.
                            EsysFactory.createErrorHandler().handle(ex);
                        }
                    }
                }
            }
        }

        @Override
        public void keyPressed(KeyEvent e) {
            /** Do nothing. */
        }
    }
}
