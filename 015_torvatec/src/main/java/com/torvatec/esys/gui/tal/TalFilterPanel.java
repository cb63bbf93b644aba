package com.torvatec.esys.gui.tal;

import com.torvatec.esys.commons.EsysConstants;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.tal.TalFilterLogic;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.svt.SvtCompareTalFilterController;
import com.torvatec.esys.gui.svt.SvtCompareTalFilterView;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Panel for applying, loading, saving and resetting a TAL filter file. Most state is static and
 * reassigned by each constructor call. The static methods therefore act on the most recently
 * created panel and throw a NullPointerException before any panel exists.
 */
public class TalFilterPanel extends AbstractView {
    private SvtCompareTalFilterController.TalFilterFileHandlingController talFilterController;
    private static Frame frameTalFilterPanel;
    private static FileHandlingSupport fileHandling = null;

    private static Action useTalFilterAction;

    private static Action resetTALFilterAction;

    private static Action loadTalFilterAction;

    /**
     * CheckBox for Apply Filter .
     */
    private JCheckBox jCheckBoxApply = null;

    /**
     * @param frame
     *            Parent frame for this panel.
     */
    public TalFilterPanel(final Frame frame) {
        super(frame, "TAL-Filter"); //$NON-NLS-1$
        frameTalFilterPanel = frame;
        // Must exist before initialize(), which places its file name panel and uses its save
        // action.
        fileHandling = new FileHandlingSupport(this, null, Messages
                .getLabel(EsysConstants.ModuleId.TALCALCVIEW.getKey()), "xml"); //$NON-NLS-1$
        // Created before initialize(), because the buttons and the check box are bound to these
        // actions there.
        useTalFilterAction = new UseTalFilterAction();
        resetTALFilterAction = new ResetTALFilterAction();
        loadTalFilterAction = new LoadTalFilterFile();
        initialize();
    }

    /**
     * @return FielHandlingSupport for this panel.
     */
    public static final FileHandlingSupport getFileHandling() {
        return fileHandling;
    }

    /**
     * Enables the load button.
     */
    public static final void enableButtonLoadTALFilter() {
        loadTalFilterAction.setEnabled(true);
    }

    /**
     * Disables the load button.
     */
    public static final void disableButtonLoadTALFilter() {
        loadTalFilterAction.setEnabled(false);
    }

    /**
     * Clears the file name text field.
     */
    public static final void clearTextField() {
        fileHandling.getFileNamePanel().setFileNameTextField(""); //$NON-NLS-1$
    }

    /**
     * Enables buttons.
     */
    public static void enableTalFilterPanel() {
        // The file name cleared by disableTalFilterPanel is not restored here.
        enableButtonSaveTALFilter();
        enableButtonResetTALFilter();
    }

    /**
     * Disables buttons.
     */
    public static void disableTalFilterPanel() {
        disableButtonSaveTALFilter();
        disableButtonResetTALFilter();
        clearTextField();
    }

    /**
     * Sets the text field to the "file not saved" message.
     */
    public static void setTextFieldToFileNotSaved() {
        fileHandling.getFileNamePanel()
                .setFileNameTextField(Messages.getString("gui.FGM")); //$NON-NLS-1$
    }

    /**
     * Asks whether changed filter settings should be saved, then clears them.
     */
    public static void saveCurrentTalFilterSettings() throws EsysException {
        // The user is asked only when the filter changed, and the settings are cleared afterwards
        // either way. If saving throws, the exception propagates and nothing is cleared.
        if (SvtCompareTalFilterView.controllerSvtCompare.isTalFilterChanged()) {
            int result = JOptionPane.showConfirmDialog(frameTalFilterPanel,
                    Messages.getString("TalView.16"), Messages //$NON-NLS-1$
                            .getString("gui.ALERT"), //$NON-NLS-1$
                    JOptionPane.YES_NO_OPTION);
            if (result == JOptionPane.YES_OPTION) {
                fileHandling.newSave();
            }
        }
        clearCurrentTalFilterSettings();
    }

    /**
     * for clear current FilterSettings
     */
    public static void clearCurrentTalFilterSettings() {
        // Filters are reset first, then the changed flag, then the global filter is removed. A
        // later isTalFilterChanged check then reads false.
        SvtCompareTalFilterView.controllerSvtCompare.resetAllFilter();
        SvtCompareTalFilterView.controllerSvtCompare.resetTalFilterChanged();
        TalFilterLogic.setTalFilter(null);
    }

    /**
     * @return True, if a TAL filter file is currently loaded.
     */
    public static boolean isTalFilterFileLoaded() {
        // Case-insensitive: "a.XML" counts as loaded, while an empty name counts as not loaded.
        return fileHandling.getFileNamePanel().getFileNameTextField()
                .toLowerCase().endsWith(".xml"); //$NON-NLS-1$
    }

    /**
     * @param controller
     *            The controller, that performs file loading and saving for the
     *            TAL filter file.
     */
    public void setControllerFileHandling(
            final SvtCompareTalFilterController.TalFilterFileHandlingController controller) {
        // The wiring runs both ways: the file handling gets the controller and the controller gets
        // the file handling. This must happen before the apply check box or the load button is
        // used, since their actions dereference the controller.
        this.talFilterController = controller;
        fileHandling.setControllerFileHandling(controller);
        controller.setSupport(fileHandling);
    }

    /**
     * This method initializes this.
     */
    private void initialize() {
        this.setLayout(new BorderLayout());
        this.add(getCheckBoxApply(), BorderLayout.NORTH);
        this.add(fileHandling.getFileNamePanel(), BorderLayout.CENTER);
        this.add(getJPanelTALFilterActions(), BorderLayout.SOUTH);
    }

    /**
     * This method initializes jPanelTALFilterActions.
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getJPanelTALFilterActions() {
        JPanel panel = new JPanel();
        // With a null layout each button is placed by its setBounds: x 5, 105 and 220, widths 96,
        // 111 and 96, with 4 pixels between them. The height of 30 fits the 5-pixel offset plus
        // 21.
        panel.setLayout(null);
        panel.setPreferredSize(new Dimension(25, 30));
        panel.setMinimumSize(new Dimension(25, 30));
        panel.add(getJButtonTALFilterLoad(false), null);
        panel.add(getJButtonTalFilterSave(false), null);
        panel.add(getJButtonTalFilterReset(false), null);
        return panel;
    }

    /**
     * This method initializes jButtonLoad.
     * 
     * @param active
     *            Isbtn activated?
     * @return javax.swing.JButton
     */
    private JButton getJButtonTALFilterLoad(final boolean active) {
        JButton jButtonTALFilterLoad = new JButton();
        // Text and icon are set after setAction, which would otherwise take them from the action.
        jButtonTALFilterLoad.setAction(loadTalFilterAction);
        jButtonTALFilterLoad.setText(Messages.getString("gui.LOAD")); //$NON-NLS-1$
        jButtonTALFilterLoad.setBounds(new Rectangle(5, 5, 96, 21));
        // All three buttons start disabled. The static enable and disable methods change their
        // actions, and each button follows its action's enabled state.
        loadTalFilterAction.setEnabled(active);
        jButtonTALFilterLoad.setIcon(null);
        return jButtonTALFilterLoad;
    }

    /**
     * @param enabled  Button enabled?
     * @return Button, which saves a filter file.
     */
    private JButton getJButtonTalFilterSave(final boolean enabled) {
        JButton jButtonTalFilterSave = new JButton();
        jButtonTalFilterSave.setAction(fileHandling.getActionNewSave());
        jButtonTalFilterSave.setText(Messages.getString("gui.SAVE")); //$NON-NLS-1$
        jButtonTalFilterSave.setBounds(new Rectangle(105, 5, 111, 21));
        fileHandling.getActionNewSave().setEnabled(enabled);
        jButtonTalFilterSave.setIcon(null);
        return jButtonTalFilterSave;
    }

    /**
     * @param enabled  Button enabled?
     * @return Button, which resets the TAL filter.
     */
    private JButton getJButtonTalFilterReset(final boolean enabled) {
        JButton jButtonTalFilterReset = new JButton();
        jButtonTalFilterReset.setAction(resetTALFilterAction);
        jButtonTalFilterReset.setText(Messages.getString("gui.RESET")); //$NON-NLS-1$
        jButtonTalFilterReset.setBounds(new Rectangle(220, 5, 96, 21));
        resetTALFilterAction.setEnabled(enabled);
        jButtonTalFilterReset.setIcon(null);
        return jButtonTalFilterReset;
    }

    /**
     * Enables the save action.
     */
    private static final void enableButtonSaveTALFilter() {
        fileHandling.getActionNewSave().setEnabled(true);
    }

    /**
     * Disables the save action.
     */
    private static final void disableButtonSaveTALFilter() {
        fileHandling.getActionNewSave().setEnabled(false);
    }

    /**
     * Enables the reset action.
     */
    private static final void enableButtonResetTALFilter() {
        resetTALFilterAction.setEnabled(true);
    }

    /**
     * Disables the reset action.
     */
    private static final void disableButtonResetTALFilter() {
        resetTALFilterAction.setEnabled(false);
    }

    /**
     * This method initializes jCheckBoxApply
     * 
     * @return javax.swing.JCheckBox
     */
    private JCheckBox getCheckBoxApply() {
        if (null == jCheckBoxApply) {
            jCheckBoxApply = new JCheckBox();
            jCheckBoxApply.setBounds(new Rectangle(0, 30, 140, 21));
            jCheckBoxApply.setAction(useTalFilterAction);
            jCheckBoxApply.setEnabled(true);
        }
        return jCheckBoxApply;
    }

    /**
     * Action to switch applying the TAL filter on or off.
     */
    private class UseTalFilterAction extends AbstractView.AbstractGuiAction {

        private UseTalFilterAction() {
            super();
            putValue(NAME, Messages
                    .getString("TalCalculationControlsView.talfiltercheckbox.name")); //$NON-NLS-1$
            putValue(SHORT_DESCRIPTION, Messages
                    .getString("TalCalculationControlsView.talfiltercheckbox.description")); //$NON-NLS-1$
        }

        /**
         * Sets the Filterstatus.
         * 
         * @param actionevent  Source
         */
        @Override
        protected void doActionPerformed(final ActionEvent actionevent,
                final IProgressMonitor monitor) throws EsysException {
            // The selection has already toggled when the action fires, so this is the new state.
            boolean enable = jCheckBoxApply.isSelected();
            talFilterController.setApplyFilterSelected(enable);
        }
    }

    /**
     * Action to load a TAL filter file.
     */
    private class LoadTalFilterFile extends AbstractView.AbstractGuiAction {
        private LoadTalFilterFile() {
            super();
        }

        /**
         * Loads the selected filterfile.
         * 
         * @param event  Source
         */
        @Override
        protected void doActionPerformed(final ActionEvent event,
                final IProgressMonitor monitor) throws EsysException {
            // Pending changes are offered for saving and the filter cleared before the chooser
            // opens. A cancelled dialog therefore still leaves no filter, and save and reset
            // disabled.
            saveCurrentTalFilterSettings();
            // disable the buttons for the TalFilter.
            disableTalFilterPanel();
            // The chooser opens in the directory held by the file handling controller, so
            // setControllerFileHandling must have run.
            fileHandling.getFileChooserOpen().setCurrentDirectory(
                    fileHandling.getControllerFileHandling()
                            .getCurrentDirectory());
            int result = fileHandling.getFileChooserOpen().showOpenDialog(
                    frameTalFilterPanel);
            if (result == JFileChooser.APPROVE_OPTION) {
                File file = fileHandling.getFileChooserOpen()
                        .getSelectedFile();
                // If the selected file does not exist, an error is shown and its path is removed
                // from the recent file list instead of opening it.
                if (!file.exists()) { /** check if the file exists */
                    JOptionPane.showMessageDialog(frameTalFilterPanel,
                            Messages.getString("G160", //$NON-NLS-1$
                                    new Object[] { file.getAbsolutePath() },
                                    2), Messages
                                    .getString("file.open.error.title"), //$NON-NLS-1$
                            JOptionPane.ERROR_MESSAGE);
                    // remove the file from recent file list
                    PropertyManager.removePropertyRecentFile(file.toString());
                } else {
                    fileHandling.openFile(file);
                }
            }
        }
    }

    /**
     * Action to reset the TAL filter.
     */
    private class ResetTALFilterAction extends AbstractView.AbstractGuiAction {
        private ResetTALFilterAction() {
            super();
        }

        /**
         * 
         * @param actionevent  Source
         */
        @Override
        protected void doActionPerformed(final ActionEvent actionevent,
                final IProgressMonitor monitor) throws EsysException {
            // asks to save changed filter settings, then clears them
            saveCurrentTalFilterSettings();
            // Save and reset stay disabled, and the file name stays empty, until
            // enableTalFilterPanel is called.
            disableTalFilterPanel();
        }
    }
}
