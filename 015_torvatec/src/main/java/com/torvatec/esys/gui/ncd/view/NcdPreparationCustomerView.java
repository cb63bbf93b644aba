/*
 * Tree view for customer NCD preparation, with a control panel on its east side. The panel stacks
 * SVT and TAL file selectors, a reset button, a note and a calculate-and-sign button. The two file
 * selectors are FileHandlingSupport objects that setSvtFileHandlingController and
 * setTalFileHandlingController link both ways with their controllers. Reset and calculate-and-sign
 * pass their work to a NcdPreparationCustomerController. That controller must be supplied through
 * setController before either action fires, or the field is still null when it is used. The
 * controller can call back into the view to show warning dialogs.
 */
package com.torvatec.esys.gui.ncd.view;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.UserCanceledException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractTreeView;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.DialogUtil;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.IFileHandlingController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.commons.esysguiconstants.NcdPreparationId;
import com.torvatec.esys.gui.commons.esysguiconstants.TalExecutingId;
import com.torvatec.esys.gui.component.AbstractFileNamePanel;
import com.torvatec.esys.gui.component.DefaultFileNamePanel;
import com.torvatec.esys.gui.component.DefaultValidatingTreeCellEditor;
import com.torvatec.esys.gui.ncd.controller.NcdPreparationCustomerController;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.tree.DefaultTreeCellRenderer;

public class NcdPreparationCustomerView extends AbstractTreeView {
    /** Controller, set via setController */
    private transient NcdPreparationCustomerController controller;

    /**
     * The support objects and actions are created by field initializers, which run after
     * super(frame) returns but before initialize() is called from the constructor body, so the
     * control panel can use them.
     */
    private final transient FileHandlingSupport svtFileHandlingSupport = new NcdPreparationModuleView.SvtFileHandlingSupport(
        this);
    private final transient FileHandlingSupport talFileHandlingSupport = new TalFileHandlingSupport(this);
    private final transient Action actionReset = new ResetAction();
    private final transient Action actionCalculateAndSignNcd = new CalculateAndSignNcdAction();

    private static final String TITLE_WARNING = "Dialog.title.warning";

    public NcdPreparationCustomerView(final Frame frame) {
        super(frame);

        // Called here, after the field initializers, because getControlPanel reads the file
        // supports and the actions.
        initialize();
    }

    /**
     * Supporting class for handling the xml files for TAL
     * 
     */
    public static class TalFileHandlingSupport extends FileHandlingSupport {

        public TalFileHandlingSupport(final AbstractView view) {
            // Uses the expert view's module key and label, and limits the files handled to the
            // "xml" extension.
            super(view, ModuleId.NCDPREPARATIONEXPERTVIEW.getKey(), Messages
                .getLabel(ModuleId.NCDPREPARATIONEXPERTVIEW.getKey()), "xml");
            final AbstractFileNamePanel fileNamePanel = new DefaultFileNamePanel();
            // The panel's open button triggers this support's open action.
            fileNamePanel.setActionOpen(getActionOpen());

            setFileNamePanel(fileNamePanel);
            setFilenameLabel("TAL:");

            // Fixed component names let the open button and the file name field be found by name.
            getFileNamePanel().getJButtonOpen().setName(TalExecutingId.TAL_LOAD.getId());
            getFileNamePanel().getFileNameTextfield().setName(TalExecutingId.TAL_FILENAME_TEXTFIELD.getId());
        }
    }

    public void setController(final NcdPreparationCustomerController controller) {
        this.controller = controller;
    }

    public FileHandlingSupport getSvtFileHandlingSupport() {
        return svtFileHandlingSupport;
    }

    public FileHandlingSupport getTalFileHandlingSupport() {
        return talFileHandlingSupport;
    }

    public final void setSvtFileHandlingController(final IFileHandlingController svtFhc) {
        if (svtFileHandlingSupport != null) {
            // The link runs both ways: the support gets the controller and the controller gets the
            // support.
            svtFileHandlingSupport.setControllerFileHandling(svtFhc);
            svtFhc.setSupport(svtFileHandlingSupport);
        }
    }

    public final void setTalFileHandlingController(final IFileHandlingController talFhc) {
        if (talFileHandlingSupport != null) {
            talFileHandlingSupport.setControllerFileHandling(talFhc);
            talFhc.setSupport(talFileHandlingSupport);
        }
    }

    @Override
    protected final void initialize() {
        super.initialize();
        this.setEditingSupport(null);
        this.setMinimumSize(new Dimension(255, 100));

        getTree().setCellRenderer(new DefaultTreeCellRenderer());
        // The cell editor reuses the renderer set just above; the cast holds only because that
        // renderer is a DefaultTreeCellRenderer.
        getTree().setCellEditor(
            new DefaultValidatingTreeCellEditor(getTree(), (DefaultTreeCellRenderer) getTree().getCellRenderer(), null));

        add(getControlPanel(), BorderLayout.EAST);
    }

    private JPanel getControlPanel() {
        // One GridBagConstraints object is reused for each row; GridBagLayout keeps its own copy
        // on each add, so later changes do not affect rows already added.
        final GridBagConstraints gbc = new GridBagConstraints();

        gbc.insets = new Insets(5, 5, 5, 5);

        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.ipadx = 0;
        gbc.ipady = 0;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;

        // The empty body makes an anonymous subclass of AbstractView, giving the panel the view's
        // frame and the action title.
        final JPanel jPanel = new AbstractView(getFrame(), Messages
            .getString("NcdPraparation.customerPreparation.action")) {
        };
        jPanel.setLayout(new GridBagLayout());
        jPanel.setPreferredSize(new Dimension(600, 50));
        jPanel.setMinimumSize(new Dimension(600, 50));

        gbc.gridx = 0;
        gbc.gridy = 0;
        jPanel.add(getSvtFileSelectionPanel(), gbc);

        gbc.gridx = 0;
        gbc.gridy = 1;
        jPanel.add(getTalFileSelectionPanel(), gbc);

        // From here on weightx stays 0, so the reset button, the note and the calculate button
        // keep their own width instead of taking extra space.
        gbc.weightx = 0.0;
        // EAST with fill NONE puts the reset button at the right at its preferred size.
        gbc.anchor = GridBagConstraints.EAST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridx = 0;
        gbc.gridy = 2;
        jPanel.add(getResetButton(), gbc);

        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridx = 0;
        gbc.gridy = 3;
        jPanel.add(getTextFiledPanel(), gbc);

        gbc.weightx = 0.0;
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridx = 0;
        gbc.gridy = 4;
        jPanel.add(getCalcAndSignButton(), gbc);

        // The empty panel in row 5 is the only one with a vertical weight, so it takes all extra
        // height and keeps rows 0 to 4 at the top.
        gbc.weighty = 1.0;
        gbc.gridx = 0;
        gbc.gridy = 5;
        jPanel.add(new JPanel(), gbc);

        return jPanel;
    }

    private JPanel getSvtFileSelectionPanel() {
        final JPanel svtSelectionPanel = new JPanel();
        svtSelectionPanel.setLayout(new BoxLayout(svtSelectionPanel, BoxLayout.LINE_AXIS));
        // The file name panel belongs to the support, so the text field shown here is the one the
        // support and its controller update.
        svtSelectionPanel.add(svtFileHandlingSupport.getFileNamePanel());
        return svtSelectionPanel;
    }

    private JPanel getTalFileSelectionPanel() {
        final JPanel talSelectionPanel = new JPanel();
        talSelectionPanel.setLayout(new BoxLayout(talSelectionPanel, BoxLayout.LINE_AXIS));
        talSelectionPanel.add(talFileHandlingSupport.getFileNamePanel());
        return talSelectionPanel;
    }

    private JButton getResetButton() {

        // A new button is made on each call, but every such button shares the one reset action, so
        // they are all enabled together.
        final JButton resetButton = new JButton(actionReset);
        resetButton.setMaximumSize(new Dimension(100, 21));
        resetButton.setPreferredSize(new Dimension(100, 21));
        resetButton.setName(NcdPreparationId.NCD_PREP_TAB_CUSTOMER_RESET_BUTTON.getId());
        return resetButton;
    }

    private JPanel getTextFiledPanel() {
        final JPanel jPanel = new JPanel();
        jPanel.setBorder(BorderFactory.createTitledBorder(Messages
            .getString("NcdPraparation.customerPreparation.note")));
        jPanel.setLayout(new BoxLayout(jPanel, BoxLayout.X_AXIS));
        // A width of 5000 with equal minimum, maximum and preferred sizes lets the note fill the
        // row while its height stays at 120.
        jPanel.setMinimumSize(new Dimension(5000, 120));
        jPanel.setMaximumSize(new Dimension(5000, 120));
        jPanel.setPreferredSize(new Dimension(5000, 120));

        final JLabel label = new JLabel(Messages.getString("NcdPraparation.customerPreparation.note.desc"));
        // The 50 pixel rigid area indents the note text from the titled border.
        jPanel.add(Box.createRigidArea(new Dimension(50, 0)));
        jPanel.add(label);

        return jPanel;
    }

    private JButton getCalcAndSignButton() {
        final JButton calcAndSignJButton = new JButton(actionCalculateAndSignNcd);
        calcAndSignJButton.setName(NcdPreparationId.NCD_PREP_TAB_CUSTOMER_CALC_SIGN_NCD_BUTTON.getId());
        calcAndSignJButton.setMaximumSize(new Dimension(200, 21));
        calcAndSignJButton.setPreferredSize(new Dimension(150, 21));
        return calcAndSignJButton;
    }

    private class ResetAction extends AbstractView.AbstractGuiAction {

        private static final long serialVersionUID = 4208710145589210959L;

        private ResetAction() {
            super();
        }

        @Override
        protected void init() {
            putValue(Action.NAME, Messages.getString("NcdPreparation.customerPreparation.reset"));
            putValue(Action.SHORT_DESCRIPTION,
                    Messages.getString("NcdPreparation.customerPreparation.reset.description"));
        }

        @Override
        protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor)
                throws EsysException {
            // Resetting files is left to the controller; it fails with a NullPointerException if
            // setController has not been called.
            NcdPreparationCustomerView.this.controller.resetAllFiles();
        }
    }

    public final Action getActionReset() {
        return actionReset;
    }

    private class CalculateAndSignNcdAction extends AbstractView.AbstractGuiProgressAction {

        public CalculateAndSignNcdAction() {
            // Names are set in the constructor, after the super constructor has run.
            super(650, 400, true, true);
            init();
        }

        private void init() {
            putValue(Action.NAME, Messages.getString("NcdPreparation.customerPreparation.calculateAndSign"));
            putValue(Action.SHORT_DESCRIPTION,
                    Messages.getString("NcdPreparation.customerPreparation.calculateAndSign.description"));
        }

        @Override
        protected void beforeDoActionPerformed() throws EsysException {
            super.beforeDoActionPerformed();
            // The return value of checkPreconditions is not used here; any EsysException it throws
            // leaves this method and its caller.
            NcdPreparationCustomerView.this.controller.checkPreconditions();
        }

        @Override
        protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor)
                throws EsysException {
            NcdPreparationCustomerView.this.controller.calculateAndSignNcd(monitor);
        }

    }

    public final Action getActionCalcAndSign() {
        return actionCalculateAndSignNcd;
    }

    /** Shows a warning that the given NCD path is invalid */
    public void showWarningInvalidNcdPath(final String ncdPath) throws UserCanceledException {
        // The NCD path is the only message argument; the other two warnings pass null for their
        // arguments.
        DialogUtil.showWarning("G262", new Object[] { ncdPath }, Messages.getString(TITLE_WARNING),
            getFrame(), null);
    }

    /** Shows a warning that no SCB URLs are defined */
    public void showWarningNoScbUrlsDefined() throws UserCanceledException {
        DialogUtil.showWarning("C778", null, Messages.getString(TITLE_WARNING), getFrame(), null);
    }

    /** Shows a warning that no certificate has been imported */
    public void showWarningNoCertificateImported() throws UserCanceledException {
        DialogUtil.showWarning("C776", null, Messages.getString(TITLE_WARNING), getFrame(), null);
    }
}
