/*
 * Offers two fixed-position buttons that call readVCMFaFpVin and writeVCMFaFp on a VCMController.
 * The view title and the labels and tooltips of both actions are chosen once, when each is built,
 * by asking the application whether bike mode is on. Switching mode later therefore does not
 * relabel them. The actions are created with the view and exposed through getters, so other parts
 * of the GUI can trigger them too. Each action forwards to the controller given to setController,
 * which must be set before either action fires.
 */
package com.torvatec.esys.gui.vcm.view;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.commons.esysguiconstants.VCMId;
import com.torvatec.esys.gui.vcm.controller.VCMController;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JButton;

public class VCMFaFpVinMasterView extends AbstractView {
    private static final long serialVersionUID = 6415978819194625804L;
    /**
     * Field initializers run after the superclass constructor, so both actions exist before
     * initialize binds them to the buttons.
     */
    private final Action actionRead = new VCMFaFpVinMasterView.ReadAction();
    private final Action actionWrite = new VCMFaFpVinMasterView.WriteAction();

    private JButton readButton = null;
    private JButton writeButton = null;
    /**
     * Stays null until setController is called, and both actions dereference it when they run.
     */
    private VCMController controller;

    /**
     * This is the constructor.
     */
    public VCMFaFpVinMasterView(Frame frame) {
        // buildTitle is static because it runs before the superclass constructor, when no instance
        // state can be used.
        super(frame, buildTitle());
        initialize();
    }

    /**
     * Returns the bike title in bike mode, otherwise the car title.
     */
    private static String buildTitle() {
        if (EsysFactory.getApp().isModeBike()) {
            return Messages.getString("VCMFaFpVinMasterView.bike.name");
        } else {
            return Messages.getString("VCMFaFpVinMasterView.name");
        }
    }

    /**
     * This method initializes this
     */
    private void initialize() {
        // With a null layout, positions come only from each button's setLocation and setSize.
        // Setting minimum, preferred and maximum to the same 140x160 keeps the enclosing layout
        // from resizing the view.
        this.setLayout(null);
        this.setSize(new Dimension(140, 160));
        this.setMinimumSize(new Dimension(140, 160));
        this.setPreferredSize(new Dimension(140, 160));
        this.setMaximumSize(new Dimension(140, 160));
        this.add(getReadButton(), null);
        this.add(getWriteButton(), null);
    }

    /**
     * This method initializes readButton
     * 
     * @return javax.swing.JButton
     */
    private JButton getReadButton() {
        if (readButton == null) {
            readButton = new JButton();
            readButton.setAction(actionRead);
            // The read button spans y 20 to 41, and the write button starts at y 50, which leaves
            // a 9-pixel gap.
            readButton.setLocation(10, 20);
            readButton.setSize(new Dimension(121, 21));
            readButton.setName(VCMId.VCM_MASTER_FA_FP_READ.getId());
        }
        return readButton;
    }

    /**
     * This method initializes writeButton
     * 
     * @return javax.swing.JButton
     */
    private JButton getWriteButton() {
        if (writeButton == null) {
            writeButton = new JButton();
            writeButton.setAction(actionWrite);
            writeButton.setLocation(10, 50);
            writeButton.setSize(new Dimension(121, 21));
            writeButton.setName(VCMId.VCM_MASTER_FA_FP_WRITE.getId());
        }
        return writeButton;
    }

    /** Action to read Fahrzeugauftrag und Fahrzeugprofil from the vehicle.
     * Name and description depend on whether bike mode is active.
     */
    private class ReadAction extends AbstractGuiAction {
        private static final long serialVersionUID = 1745207135936129082L;

        public ReadAction() {
            super();
            if (EsysFactory.getApp().isModeBike()) {
                this.putValue(Action.NAME, Messages.getString("VCMFaFpVinMasterView.ReadAction.bike.name"));
                this.putValue(Action.SHORT_DESCRIPTION, Messages.getString("VCMFaFpVinMasterView.ReadAction.bike.description"));
            } else {
                this.putValue(Action.NAME, Messages.getString("VCMFaFpVinMasterView.ReadAction.name"));
                this.putValue(Action.SHORT_DESCRIPTION, Messages.getString("VCMFaFpVinMasterView.ReadAction.description"));
            }
        }

        /**
         * Reads only: it ignores the progress monitor and, unlike WriteAction, sets no finished
         * message.
         */
        @Override
        protected void doActionPerformed(ActionEvent e, IProgressMonitor pm) throws EsysException {
            controller.readVCMFaFpVin();
        }
    }

    
    /** Action to write Fahrzeugprofil to the vehicle.
     * Name and description depend on whether bike mode is active.
     */    
    private class WriteAction extends AbstractGuiAction {
        private static final long serialVersionUID = 3686425618806040222L;

        public WriteAction() {
            super();
            if (EsysFactory.getApp().isModeBike()) {
                this.putValue(Action.NAME, Messages.getString("VCMFaFpVinMasterView.WriteAction.bike.name"));
                this.putValue(Action.SHORT_DESCRIPTION, Messages.getString("VCMFaFpVinMasterView.WriteAction.bike.description"));

            } else {
                this.putValue(Action.NAME, Messages.getString("VCMFaFpVinMasterView.WriteAction.name"));
                this.putValue(Action.SHORT_DESCRIPTION, Messages.getString("VCMFaFpVinMasterView.WriteAction.description"));
            }
        }

        @Override
        protected void doActionPerformed(ActionEvent e, IProgressMonitor pm) throws EsysException {
            // The finished message is set only after writeVCMFaFp returns. If writeVCMFaFp throws
            // an EsysException, the message is skipped and the exception propagates out of this
            // method.
            controller.writeVCMFaFp(pm);
            pm.setFinishedMessage(EsysFactory.createMessage(Messages.getString("G106", null)));
        }
    }

    public void setController(VCMController controller) {
        this.controller = controller;
    }

    public final Action getActionRead() {
        return actionRead;
    }

    public final Action getActionWrite() {
        return actionWrite;
    }
    
    /**
     * Replaces the name set in getReadButton; the button exists once the constructor has run.
     */
    public void setNameReadButton(String name) {
    	readButton.setName(name);
    }
    
    public void setNameWriteButton(String name) {
    	writeButton.setName(name);
    }
}
