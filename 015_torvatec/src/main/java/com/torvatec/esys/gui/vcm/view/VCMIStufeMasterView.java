/*
 * Offers read and write buttons that call readVCMIStufe and writeVCMIStufe on a
 * VCMControllerILevel. After a write, the view sets a finished message on the progress monitor.
 * Both actions are created with the view and can be fetched through getters, so the same
 * operations can be triggered outside this panel. The view has a fixed size and no layout manager,
 * so each button is placed by its own coordinates.
 */
package com.torvatec.esys.gui.vcm.view;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.commons.esysguiconstants.VCMId;
import com.torvatec.esys.gui.vcm.controller.VCMControllerILevel;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JButton;

public class VCMIStufeMasterView extends AbstractView {
    private static final long serialVersionUID = 6514065551813177609L;
    private JButton readButton = null;
    private JButton writeButton = null;
    /**
     * Stays null until setController is called. Both actions dereference it when they run, so it
     * must be set first.
     */
    private VCMControllerILevel controller;
    /**
     * Initialized after the superclass constructor but before initialize, which binds them to the
     * buttons.
     */
    private final Action actionRead = new VCMIStufeMasterView.ReadAction();
    private final Action actionWrite = new VCMIStufeMasterView.WriteAction();

    /**
     * This is the constructor.
     */
    public VCMIStufeMasterView(Frame frame) {
        super(frame, Messages.getString("VCMIStufeMasterView.name"));
        initialize();
    }
    
    private void initialize() {
        // Minimum, preferred and maximum are all set to 210x80 to fix the size. The two 91-wide
        // buttons sit at x 10 to 101 and 110 to 201, which leaves a 9-pixel right margin.
        this.setLayout(null);
        this.setSize(new Dimension(210, 80));
        this.setMinimumSize(new Dimension(210, 80));
        this.setPreferredSize(new Dimension(210, 80));
        this.setMaximumSize(new Dimension(210, 80));
        this.add(getReadButton());
        this.add(getWriteButton());
    }

    /**
     * This method initializes readButton
     * 
     * @return javax.swing.JButton
     */
    private JButton getReadButton() {
        if (readButton == null) {
            readButton = new JButton();
            // setAction runs before setText and setToolTipText, because it copies the action's
            // properties onto the button and would otherwise overwrite them.
            readButton.setAction(actionRead);
            // The actions carry no name or tooltip, so both are set on the button
            readButton.setText(Messages.getString("VCMIStufeMasterView.ReadAction.name"));
            readButton.setToolTipText(Messages.getString("VCMIStufeMasterView.ReadAction.description"));
            readButton.setLocation(10, 30);
            readButton.setSize(new Dimension(91, 21));
            readButton.setName(VCMId.VCM_MASTER_ISTEP_READ.getId());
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
            writeButton.setText(Messages.getString("VCMIStufeMasterView.WriteAction.name"));
            writeButton.setToolTipText(Messages.getString("VCMIStufeMasterView.WriteAction.description"));
            writeButton.setLocation(110, 30);
            writeButton.setSize(new Dimension(91, 21));
            writeButton.setName(VCMId.VCM_MASTER_ISTEP_WRITE.getId());
        }
        return writeButton;
    }

    public final void setController(VCMControllerILevel controller) {
        this.controller = controller;
    }

    private class ReadAction extends AbstractGuiAction {
        
        private ReadAction() {
            super();
        }

        /**
         * Ignores the progress monitor and sets no finished message.
         */
        @Override
        protected void doActionPerformed(final ActionEvent e, final IProgressMonitor pm) throws EsysException {
            controller.readVCMIStufe();
        }
    }

    private class WriteAction extends AbstractGuiAction {
        
        private WriteAction() {
            super();
        }

        @Override
        protected void doActionPerformed(final ActionEvent e, final IProgressMonitor pm) throws EsysException {
            // If writeVCMIStufe throws an EsysException, the finished message below is not set.
            controller.writeVCMIStufe();
            pm.setFinishedMessage(EsysFactory.createMessage(Messages.getString("G107", null)));
        }
    }
    
    public final Action getActionRead() {
        return actionRead;
    }

    public final Action getActionWrite() {
        return actionWrite;
    }
    
    /**
     * The buttons exist after construction, so renaming is possible at any time once the
     * constructor returns.
     */
    public void setNameReadButton(String name) {
    	readButton.setName(name);
    }
    
    public void setNameWriteButton(String name) {
    	writeButton.setName(name);
    }
}
