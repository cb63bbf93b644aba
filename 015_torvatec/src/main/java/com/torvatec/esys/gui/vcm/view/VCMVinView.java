package com.torvatec.esys.gui.vcm.view;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.vcm.controller.VCMBackupController;
import com.torvatec.esys.gui.vcm.controller.VCMController;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;

/**
 * GUI: Zeigt die Reiter "VIN" in der Anwendung VCM an.
 */
@SuppressWarnings("serial")
public class VCMVinView extends AbstractView {

	private final Action actionReadVin;
	private VCMController controller;

	// *** CAS/ZGW VIN ***
	private Action actionCasToZgwVin;

	private JButton readVin, casToZgwVinButton;
	private VCMBackupController vcmBackupController;

	public VCMVinView(final Frame owner, final boolean master) {
		super(owner, "VIN"); //$NON-NLS-1$
		// The action must exist before initialize runs, because initialize wraps it in the read
		// button.
		this.actionReadVin = new ReadVinAction(master);
		this.initialize(master);
	}

	private void initialize(final boolean master) {
		BoxLayout boxLayout = new BoxLayout(this, BoxLayout.Y_AXIS);
		this.setLayout(boxLayout);

		readVin = new JButton(this.actionReadVin);
		this.add(readVin);
		this.add(Box.createRigidArea(new Dimension(0, 7)));

		// The transfer from the BackupCAS to the ZGW is offered only on the backup view.
		if (!master) {
			this.actionCasToZgwVin = new CasToZgwVinAction();
			casToZgwVinButton = new JButton(this.actionCasToZgwVin);
			this.add(casToZgwVinButton);
		}

		// Glue keeps the buttons packed at the top.
		this.add(Box.createVerticalGlue());
	}

	/**
	 * Liefert die Action, um den Daten der BackupCAS auf die ZGW zu uebertragen.
	 * 
	 * @return Action, um Daten der BackupCAS auf die ZGW zu uebertragen
	 */
	public final Action getActionCasToZgwVin() {
		// Returns null for a master view, since the action is only created when master is false.
		return this.actionCasToZgwVin;
	}

	/**
	 * Setzt den Controller fuer den Reiter VIN des Masters.
	 * 
	 * @param controller
	 *            Controller fuer die GUI
	 */
	public final void setController(final VCMController controller) {
		this.controller = controller;
	}

	/**
	 * Setzt den Controller fuer den Reiter VIN des Backup-Slave (BackupCAS).
	 * 
	 * @param vcmBackupController
	 *            Controller fuer die GUI
	 */
	public void setController(final VCMBackupController vcmBackupController) {
		this.vcmBackupController = vcmBackupController;

	}

	/**
	 * Liest die VIN entweder vom Master oder der Backup-CAS aus.
	 */
	private class ReadVinAction extends AbstractGuiAction {
		private final boolean master;

		public ReadVinAction(final boolean master) {
			this.master = master;
			this.putValue(Action.NAME,
					Messages.getString("VCMVinView.ReadVinAction.name")); //$NON-NLS-1$
			if (master) {
				this.putValue(
						Action.SHORT_DESCRIPTION,
						Messages.getString("VCMVinView.ReadVinAction.master.description")); //$NON-NLS-1$
			} else {
				this.putValue(
						Action.SHORT_DESCRIPTION,
						Messages.getString("VCMVinView.ReadVinAction.backup.description")); //$NON-NLS-1$
			}
			this.setEnabled(true);
		}

		@Override
		protected void doActionPerformed(final ActionEvent e,
				final IProgressMonitor monitor) throws EsysException {
			// Uses the VCMController from setController, so that one must be set before the button
			// is pressed. The master flag tells the controller which unit to read.
			VCMVinView.this.controller.readVin(this.master);
		}

	}

	/**
	 * Ueberschreibt die Daten der ZGW mit den Daten der BackupCAS.
	 */
	private class CasToZgwVinAction extends AbstractGuiAction {
		public CasToZgwVinAction() {
			this.putValue(Action.NAME,
					Messages.getString("VCMFaFpVinMasterView.CasToZgwVinAction.name")); //$NON-NLS-1$
			this.putValue(
					Action.SHORT_DESCRIPTION,
					Messages.getString("VCMFaFpVinMasterView.CasToZgwVinAction.description")); //$NON-NLS-1$

			this.disableForModeBike();
		}

		@Override
		protected void doActionPerformed(final ActionEvent e,
				final IProgressMonitor monitor) throws EsysException {
			// Also goes through the VCMController, not the backup controller.
			VCMVinView.this.controller.updateVINFromMaster();
		}
	}


    public void setNameReadVinButton(String val) {
        readVin.setName(val);
    }

    public void setNameUpdateVinButton(String val) {
        // Only valid on a view built with master false; for a master view the button was never
        // created and this call fails.
        casToZgwVinButton.setName(val);
    }

}
