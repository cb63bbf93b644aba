/*
 * Lays out the IPsec tab of the certificate expert view as three titled sections, activate,
 * deactivate and lock, each holding a description label above a single button. Each button is
 * bound to its own Action; the actions are created disabled, and setButtonsEnabled switches all
 * three together, which Swing passes on to the bound buttons. When clicked, an action first runs
 * the base pre-step and the static PsdzConnection check, then calls the matching controller
 * method, so setController must be called before the buttons are enabled and used.
 */
package com.torvatec.esys.gui.cert.view;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.cert.controller.CertExpertIPsecController;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

@SuppressWarnings("serial")
public class CertExpertIPsecView extends AbstractView {

    private static final long serialVersionUID = 8730324117897583607L;

    private CertExpertIPsecController controller;

    /**
     * Buttons may shrink to 100 pixels wide but otherwise stay at 150; the height is fixed at 21
     * pixels in each button getter.
     */
    private static final int BUTTON_MIN_WIDTH = 100;
	private static final int BUTTON_WIDTH = 150;

    /**
     * Left indent shared by the description rows and the button rows, so each label lines up with
     * its button.
     */
    private static final int HORIZONTAL_INSET = 20;

    /**
     * Kept as fields so setButtonsEnabled can reach them; the button getters bind these same
     * instances.
     */
    private final Action activateIpSecAction;
    private final Action deactivateIpSecAction;
    private final Action lockIpSecAction;

    /**
     * Constructor
     */
    public CertExpertIPsecView(final Frame frame) {
        super(frame);

        // The actions must exist before getContentPanel runs, since the button getters pass these
        // fields to setAction and would otherwise bind null.
        this.activateIpSecAction = new ActivateIpSecAction();
        this.deactivateIpSecAction = new DeactivateIpSecAction();
        this.lockIpSecAction = new LockIpSecAction();

        setLayout(new BorderLayout());
        add(getContentPanel(), BorderLayout.CENTER);
    }

    public void setController(final CertExpertIPsecController controller) {
        this.controller = controller;
    }

    /**
     * Stacks the three sections vertically with 10 pixel gaps between them.
     */
    private JPanel getContentPanel() {
        final JPanel jPanel = new AbstractView(getFrame(), Messages.getString("CertManagement.actions")) {
            private static final long serialVersionUID = -6303226493223881053L;
        };
        jPanel.setLayout(new BoxLayout(jPanel, BoxLayout.Y_AXIS));

        jPanel.add(getActivateIpSecPanel());
        jPanel.add(Box.createRigidArea(new Dimension(0, 10)));
        jPanel.add(getDeactivateIpSecPanel());
        jPanel.add(Box.createRigidArea(new Dimension(0, 10)));
        jPanel.add(getLockIpSecPanel());

        return jPanel;
    }

    /**
     * Builds a 30 pixel high row holding the indent and the description label; the 5000 pixel
     * width lets it fill the section under BoxLayout.
     */
    private JPanel getPreconditionPanel(final String preconditionText) {
        final JPanel jPanel = new JPanel();
        jPanel.setLayout(new BoxLayout(jPanel, BoxLayout.X_AXIS));
        jPanel.setMinimumSize(new Dimension(5000, 30));
        jPanel.setMaximumSize(new Dimension(5000, 30));
        jPanel.setPreferredSize(new Dimension(5000, 30));
        final JLabel label = new JLabel(preconditionText);
        jPanel.add(Box.createRigidArea(new Dimension(HORIZONTAL_INSET, 0)));
        jPanel.add(label);
        return jPanel;
    }

    /**
     * Section layout shared by all three sections: a 10 pixel gap, the description row, another 10
     * pixel gap and the button row, at most 100 pixels high and at least 30.
     */
    @SuppressWarnings("serial")
    private JPanel getActivateIpSecPanel() {
        final JPanel jPanel = new AbstractView(this.getFrame(), Messages.getString("CertManagement.IPsec.activate.title")) {
            private static final long serialVersionUID = -6303226493223881053L;
        };
        jPanel.setLayout(new BoxLayout(jPanel, BoxLayout.Y_AXIS));
        jPanel.setMinimumSize(new Dimension(5000, 30));
        jPanel.setMaximumSize(new Dimension(5000, 100));
        jPanel.setPreferredSize(new Dimension(5000, 100));
        jPanel.add(Box.createRigidArea(new Dimension(0, 10)));
        jPanel.add(getPreconditionPanel(Messages.getString("CertManagement.IPsec.activate.desc")));
        jPanel.add(Box.createRigidArea(new Dimension(0, 10)));
        jPanel.add(getActivateIpSecButtonPanel());
        return jPanel;
    }

    /**
     * The button row is 60 pixels high in preferred and maximum size, leaving room around the 21
     * pixel button.
     */
    private JPanel getActivateIpSecButtonPanel() {
        final JPanel descPanel = new JPanel();
        descPanel.setLayout(new BoxLayout(descPanel, BoxLayout.X_AXIS));
        descPanel.setMinimumSize(new Dimension(5000, 30));
        descPanel.setMaximumSize(new Dimension(5000, 60));
        descPanel.setPreferredSize(new Dimension(5000, 60));
        descPanel.add(Box.createRigidArea(new Dimension(HORIZONTAL_INSET, 0)));
        descPanel.add(getActivateIpSecButton());
        return descPanel;
    }

    private JButton activateIPsec;

    /**
     * Lazily created once; the size constraints and action are applied only on that first call.
     */
    private JButton getActivateIpSecButton() {
        if (this.activateIPsec == null) {
            this.activateIPsec = new javax.swing.JButton();
            activateIPsec.setMinimumSize(new Dimension(BUTTON_MIN_WIDTH, 21));
            activateIPsec.setPreferredSize(new Dimension(BUTTON_WIDTH, 21));
            activateIPsec.setMaximumSize(new Dimension(BUTTON_WIDTH, 21));
            this.activateIPsec.setAction(this.activateIpSecAction);
        }
        return this.activateIPsec;
    }

    /**
     * Same structure as the activate section, with the deactivate texts and button.
     */
    private JPanel getDeactivateIpSecPanel() {
        final JPanel jPanel = new AbstractView(this.getFrame(), Messages.getString("CertManagement.IPsec.deactivate.title")) {
            private static final long serialVersionUID = -7523837859162811253L;
        };
        jPanel.setLayout(new BoxLayout(jPanel, BoxLayout.Y_AXIS));
        jPanel.setMinimumSize(new Dimension(5000, 30));
        jPanel.setMaximumSize(new Dimension(5000, 100));
        jPanel.setPreferredSize(new Dimension(5000, 100));
        jPanel.add(Box.createRigidArea(new Dimension(0, 10)));
        jPanel.add(getPreconditionPanel(Messages.getString("CertManagement.IPsec.deactivate.desc")));
        jPanel.add(Box.createRigidArea(new Dimension(0, 10)));
        jPanel.add(getDeactivateIpSecButtonPanel());
        return jPanel;
    }

    private JPanel getDeactivateIpSecButtonPanel() {
        final JPanel descPanel = new JPanel();
        descPanel.setLayout(new BoxLayout(descPanel, BoxLayout.X_AXIS));
        descPanel.setMinimumSize(new Dimension(5000, 30));
        descPanel.setMaximumSize(new Dimension(5000, 60));
        descPanel.setPreferredSize(new Dimension(5000, 60));
        descPanel.add(Box.createRigidArea(new Dimension(HORIZONTAL_INSET, 0)));
        descPanel.add(getDeactivateIpSecButton());
        return descPanel;
    }

    private JButton deactivateIPsec;

    /**
     * Same lazy pattern as the activate button, bound to the deactivate action.
     */
    private JButton getDeactivateIpSecButton() {
        if (this.deactivateIPsec == null) {
            this.deactivateIPsec = new javax.swing.JButton();
            deactivateIPsec.setMinimumSize(new Dimension(BUTTON_MIN_WIDTH, 21));
            deactivateIPsec.setPreferredSize(new Dimension(BUTTON_WIDTH, 21));
            deactivateIPsec.setMaximumSize(new Dimension(BUTTON_WIDTH, 21));
            this.deactivateIPsec.setAction(this.deactivateIpSecAction);
        }
        return this.deactivateIPsec;
    }

    /**
     * Same structure again, with the lock texts and button.
     */
    @SuppressWarnings("serial")
    private JPanel getLockIpSecPanel() {
        final JPanel jPanel = new AbstractView(this.getFrame(), Messages.getString("CertManagement.IPsec.lock.title")) {
            private static final long serialVersionUID = -1600299326222222942L;
        };
        jPanel.setLayout(new BoxLayout(jPanel, BoxLayout.Y_AXIS));
        jPanel.setMinimumSize(new Dimension(5000, 30));
        jPanel.setMaximumSize(new Dimension(5000, 100));
        jPanel.setPreferredSize(new Dimension(5000, 100));
        jPanel.add(Box.createRigidArea(new Dimension(0, 10)));
        jPanel.add(getPreconditionPanel(Messages.getString("CertManagement.IPsec.lock.desc")));
        jPanel.add(Box.createRigidArea(new Dimension(0, 10)));
        jPanel.add(getLockIpSecButtonPanel());
        return jPanel;
    }

    /**
     * Same 60 pixel button row as the other sections, holding the lock button.
     */
    private JPanel getLockIpSecButtonPanel() {
        final JPanel descPanel = new JPanel();
        descPanel.setLayout(new BoxLayout(descPanel, BoxLayout.X_AXIS));
        descPanel.setMinimumSize(new Dimension(5000, 30));
        descPanel.setMaximumSize(new Dimension(5000, 60));
        descPanel.setPreferredSize(new Dimension(5000, 60));
        descPanel.add(Box.createRigidArea(new Dimension(HORIZONTAL_INSET, 0)));
        descPanel.add(getLockIpSecButton());
        return descPanel;
    }

    private JButton lockIPsec;

    /**
     * Same lazy pattern, bound to the lock action.
     */
    private JButton getLockIpSecButton() {
        if (this.lockIPsec == null) {
            this.lockIPsec = new javax.swing.JButton();
            lockIPsec.setMinimumSize(new Dimension(BUTTON_MIN_WIDTH, 21));
            lockIPsec.setPreferredSize(new Dimension(BUTTON_WIDTH, 21));
            lockIPsec.setMaximumSize(new Dimension(BUTTON_WIDTH, 21));
            this.lockIPsec.setAction(this.lockIpSecAction);
        }
        return this.lockIPsec;
    }

    /**
     * Toggles the shared Action objects rather than the buttons; a JButton bound with setAction
     * follows its action's enabled state, so all three buttons change together.
     */
    public void setButtonsEnabled(final boolean enabled) {
        this.activateIpSecAction.setEnabled(enabled);
        this.deactivateIpSecAction.setEnabled(enabled);
        this.lockIpSecAction.setEnabled(enabled);
    }

    @SuppressWarnings("deprecation")
    private class ActivateIpSecAction extends AbstractGuiProgressAction {

        private static final long serialVersionUID = 1796228161087339759L;

        public ActivateIpSecAction() {
            super();
            putValue(javax.swing.Action.NAME, Messages.getString("CertManagement.IPsec.activate.button"));
            // Starts disabled; the button stays inert until setButtonsEnabled(true) is called.
            setEnabled(false);
        }

        @Override
        protected void beforeDoActionPerformed() throws EsysException {
            super.beforeDoActionPerformed();
            // Uses the static connection check rather than a controller method; an EsysException
            // here propagates out of the hook.
            PsdzConnection.checkConnection();
        }

        @Override
        protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException {
            // Needs controller to have been set through setController.
            controller.activateIpSec();
        }
    }

    @SuppressWarnings("deprecation")
    private class DeactivateIpSecAction extends AbstractGuiProgressAction {

        private static final long serialVersionUID = 4009051935308516378L;

        public DeactivateIpSecAction() {
            super();
            putValue(javax.swing.Action.NAME, Messages.getString("CertManagement.IPsec.deactivate.button"));
            // Also created disabled, so it waits for setButtonsEnabled like the others.
            setEnabled(false);
        }

        @Override
        protected void beforeDoActionPerformed() throws EsysException {
            super.beforeDoActionPerformed();
            PsdzConnection.checkConnection();
        }

        @Override
        protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException {
            // Delegates deactivation to the controller.
            controller.deactivateIpSec();
        }
    }

    @SuppressWarnings("deprecation")
    private class LockIpSecAction extends AbstractGuiProgressAction {

        private static final long serialVersionUID = -355601965726806655L;

        public LockIpSecAction() {
            super();
            putValue(javax.swing.Action.NAME, Messages.getString("CertManagement.IPsec.lock.button"));
            setEnabled(false);
        }

        @Override
        protected void beforeDoActionPerformed() throws EsysException {
            super.beforeDoActionPerformed();
            PsdzConnection.checkConnection();
        }

        @Override
        protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException {
            // Delegates locking to the controller.
            controller.lockIpSec();
        }
    }

    /**
     * set name for {@code activateIPsec GuiFixture}
     */
    public void setNameActivateIPsecButton(final String name) {
        // The button field is assigned during construction through getContentPanel, so it is
        // non-null here.
        activateIPsec.setName(name);
    }

    /**
     * set name for {@code deactivateIPsec GuiFixture}
     */
    public void setNameDeactivateIPsecButton(final String name) {
        deactivateIPsec.setName(name);
    }

    /**
     * set name for {@code lockIPsec GuiFixture}
     */
    public void setNameLockIPsecButton(final String name) {
        // Same as the other name setters; the lock button exists once construction has finished.
        lockIPsec.setName(name);
    }
}
