/*
 * Builds a one-row toolbar of Start, Stop, Check SWE and Details buttons, each bound to a Swing
 * Action so that enabling or disabling the action greys out its button. The constructor creates
 * the four actions before initialize(), because the lazy button getters hand those actions to the
 * JButton constructors. Start and Stop forward to the IStartStopController given at construction.
 * Check SWE calls the controller and then opens an availability dialog, and Details opens a
 * separate module. The setAction*Enabled methods are the shared switches that the actions use on
 * each other and that outside code uses to restore button states.
 */
package com.torvatec.esys.gui.tal.talexecution.view;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.commons.esysguiconstants.TalExecutingId;
import com.torvatec.esys.gui.control.EsysController;
import com.torvatec.esys.gui.tal.talexecution.IStartStopController;
import com.torvatec.esys.gui.tal.talexecution.controller.SweAvailabilityController;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class StartStopPane extends AbstractView {
    private static final long serialVersionUID = -6015529058987387574L;
    /**
     * Red label shown to the right of the buttons; it stays empty until Stop is pressed, which
     * fills it with a stop notice.
     */
    private JLabel stoppingMessage;
    private JButton jButtonStart;
    private JButton jButtonStop;
    private JButton jButtonCheckSwe;
    private JButton jButtonDetails;
    /**
     * The actions are transient, so Java serialization of this pane skips them along with the
     * controller; they hold the enabled state that the buttons display.
     */
    private final transient Action actionStart;
    private final transient Action actionStop;
    private final transient Action actionCheckSwe;
    private final transient Action actionDetails;

    private transient IStartStopController controller;

    /**
     * Creates a <code>StartStopPane</code> with its parameters.
     *
     * @param frame      <code>Frame</code> containing this view.
     * @param controller {@link IStartStopController controller} modifying this view.
     */
    public StartStopPane(final Frame frame, final IStartStopController controller) {
        super(frame);
        // Stored before the actions are built; the actions read it only when fired, through
        // StartStopPane.this.
        this.controller = controller;
        this.actionStart = new StartAction();
        this.actionStop = new StopAction();
        this.actionCheckSwe = new CheckSweAction();
        this.actionDetails = new DetailsAction();
        initialize();
    }

    private void initialize() {
        this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        this.setMinimumSize(new Dimension(200, 23));
        this.add(getPanel());
    }

    private JPanel getPanel() {
        JPanel panel1 = new JPanel();
        panel1.setLayout(new FlowLayout(FlowLayout.LEFT));
        panel1.add(getJButtonStart());
        panel1.add(getJButtonStop());
        panel1.add(getJButtonCheckSwe());
        panel1.add(getJButtonDetails());
        panel1.add(getStoppingMessage());
        return panel1;
    }

    /**
     * Lazily created so setStoppingMessage works whether or not the panel has been assembled yet;
     * the same label instance is returned on every call.
     */
    private JLabel getStoppingMessage() {
        if (stoppingMessage == null) {
            stoppingMessage = new JLabel("");
            stoppingMessage.setForeground(Color.RED);
        }
        return stoppingMessage;
    }


    private JButton getJButtonStart() {
        if (jButtonStart == null) {
            // The button takes its text, tooltip and enabled state from the action, so Start
            // begins enabled.
            jButtonStart = new JButton(actionStart);
            jButtonStart.setBounds(5, 0, 71, 22);
            // Default component name from TalExecutingId; setNameButtonStart can replace it
            // afterwards.
            jButtonStart.setName(TalExecutingId.START.getId());
        }
        return jButtonStart;
    }

    private JButton getJButtonStop() {
        if (jButtonStop == null) {
            // StopAction.init marks this action disabled, and no code in this class enables it
            // again, so callers must use setActionStopEnabled(true) once a run is underway.
            jButtonStop = new JButton(actionStop);
            jButtonStop.setBounds(85, 0, 66, 22);
            jButtonStop.setName(TalExecutingId.STOP.getId());
        }
        return jButtonStop;
    }

    private JButton getJButtonCheckSwe() {
        if (jButtonCheckSwe == null) {
            jButtonCheckSwe = new JButton(actionCheckSwe);
            jButtonCheckSwe.setBounds(165, 0, 162, 22);
            jButtonCheckSwe.setName(TalExecutingId.SWE_AVAILABILITY.getId());
        }
        return jButtonCheckSwe;
    }

    private JButton getJButtonDetails() {
        if (jButtonDetails == null) {
            jButtonDetails = new JButton(actionDetails);
            jButtonDetails.setBounds(245, 0, 70, 22);
            jButtonDetails.setName(TalExecutingId.DETAILS.getId());
        }
        return jButtonDetails;
    }

    /**
     * Handle the button-Enabling events
     */
    public final void setActionStartEnabled(final boolean enabled) {
        // Affects every component bound to this action, which here is the Start button.
        this.actionStart.setEnabled(enabled);
    }

    public final void setActionStopEnabled(final boolean enabled) {
        this.actionStop.setEnabled(enabled);
    }

    public final void setActionCheckSweEnabled(final boolean enabled) {
        this.actionCheckSwe.setEnabled(enabled);
    }

    public final void setActionDetailsEnabled(final boolean enabled) {
        this.actionDetails.setEnabled(enabled);
    }

    public final void setStoppingMessage(final String text) {
        // Any text replaces the previous one; passing an empty string clears the notice.
        getStoppingMessage().setText(text);

    }

    public void setNameButtonStart(final String name) {
        // The buttons are built during construction, so this field is already set here; the call
        // overwrites the TalExecutingId default name.
        jButtonStart.setName(name);
    }

    public void setNameButtonStop(final String name) {
        jButtonStop.setName(name);
    }

    public void setNameButtonCheckSwe(final String name) {
        jButtonCheckSwe.setName(name);
    }

    public void setNameButtonDetails(final String name) {
        jButtonDetails.setName(name);
    }


    /**
     * @see com.torvatec.esys.gui.AbstractView.AbstractGuiProgressAction
     */
    private class StartAction extends AbstractGuiProgressAction {
        private static final long serialVersionUID = -7883582199526110321L;

        public StartAction() {
            super(650, 400, false, true);
            // Unlike the other actions, this one sets its name, tooltip and enabled state from its
            // own constructor.
            init();
        }

        private final void init() {
            putValue(NAME, Messages.getString("TalExecutionLogView.proc.name")); //$NON-NLS-1$
            putValue(SHORT_DESCRIPTION, Messages.getString("TalExecutionLogView.proc.description")); //$NON-NLS-1$
            this.setEnabled(true);
        }

        @Override
        protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException {

            // Start, Check SWE and Details are locked before the controller runs so they cannot be
            // fired again during the run; Stop is left as it is.
            setActionStartEnabled(false);
            setActionCheckSweEnabled(false);
            setActionDetailsEnabled(false);
            try {
                // prepareStart runs before start. If either throws EsysException, the three
                // buttons are unlocked again and the exception is rethrown to the base action. On
                // success they stay disabled, so re-enabling them after the run is left to other
                // callers.
                StartStopPane.this.controller.prepareStart();
                StartStopPane.this.controller.start(monitor);
            } catch (EsysException ex) {
                setActionStartEnabled(true);
                setActionCheckSweEnabled(true);
                setActionDetailsEnabled(true);
                throw ex;
            }
        }
    }


    /**
     * @see com.torvatec.esys.gui.AbstractView.AbstractGuiAction
     */
    private class StopAction extends AbstractGuiAction {
        private static final long serialVersionUID = -4196739026827560367L;

        @Override
        protected final void init() {
            this.putValue(Action.NAME, Messages.getString("TalExecutionLogView.abo.name")); //$NON-NLS-1$
            this.putValue(Action.SHORT_DESCRIPTION, Messages.getString("TalExecutionLogView.abo.description")); //$NON-NLS-1$
            this.setEnabled(false);
        }

        @Override
        protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException {
            // The notice is shown and Stop is disabled before controller.stop() is called, so the
            // user gets feedback and cannot request a second stop even if stop() blocks or throws.
            setStoppingMessage(com.torvatec.esys.commons.Messages.getString("C441", null, com.torvatec.esys.commons.Messages.TYPE_GUI)); //$NON-NLS-1$
            setActionStopEnabled(false);
            StartStopPane.this.controller.stop();
        }
    }

    /**
     * @see com.torvatec.esys.gui.AbstractView.AbstractGuiAction
     */
    private class CheckSweAction extends AbstractGuiAction {
        private static final long serialVersionUID = 3318060253669160580L;

        @Override
        protected final void init() {
            this.putValue(Action.NAME, Messages.getString("TalExecutionLogView.checkswe.name")); //$NON-NLS-1$
            this.putValue(Action.SHORT_DESCRIPTION, Messages.getString("TalExecutionLogView.checkswe.description")); //$NON-NLS-1$
            this.setEnabled(true);
        }

        @Override
        protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException {
            // If check() throws, the availability dialog is not opened.
            StartStopPane.this.controller.check();
            SweAvailabilityController dialogController = SweAvailabilityController.createSweAvailabilityDialog(
                StartStopPane.this.getFrame(), "G062", null); //$NON-NLS-1$
            // The dialog is created with this pane's frame as its owner and only becomes visible
            // here.
            dialogController.setDialogVisible(true);
        }
    }

    /**
     * @see com.torvatec.esys.gui.AbstractView.AbstractGuiAction
     */
    private class DetailsAction extends AbstractGuiAction {
        private static final long serialVersionUID = -573401387671454226L;

        @Override
        protected final void init() {
            this.putValue(Action.NAME, Messages.getString("TalExecutionLogView.details.name")); //$NON-NLS-1$
            this.putValue(Action.SHORT_DESCRIPTION, Messages.getString("TalExecutionLogView.details.description")); //$NON-NLS-1$
            this.setEnabled(true);
        }

        @Override
        protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException {
            // Opens the status viewer module by name; Details does not use the controller.
            EsysController.openModule("TalStatusViewer", null, null);
        }
    }


}
