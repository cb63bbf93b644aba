package com.torvatec.esys.gui.vcm.view;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.vcm.controller.VCMBackupController;
import com.torvatec.esys.gui.vcm.controller.VCMController;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JButton;

/**
 * Panel which shows the steering buttons for reading and writing the data to
 * the partner.
 */
public class VCMDataBackupView extends AbstractView {

	private VCMController controller;

	private JButton readDataButton;

	private JButton writeDataButton;

	private final Action actionReadData = new ReadDataAction();

	private final Action actionWriteData = new WriteDataAction();

	private VCMBackupController vcmBackupController;

	/**
	 * Constructor.
	 * 
	 * @param frame
	 *            the parent frame.
	 */
	public VCMDataBackupView(Frame frame) {
		super(frame, Messages.getString("VCMDataBackupView.name"));
		initialize();
	}

	/**
	 * Initializes the GUI elements.
	 */
	private void initialize() {
		setLayout(null);
		// A width of 140 fits one column of 121-pixel buttons, from x 10 to 131. The sizes are
		// pinned so a BoxLayout parent keeps them fixed.
		setSize(new Dimension(140, 160));
		setMinimumSize(new Dimension(140, 160));
		setPreferredSize(new Dimension(140, 160));
		setMaximumSize(new Dimension(140, 160));
		add(getReadDataButton());
		add(getWriteDataButton());
	}

	/**
	 * Returns the button for reading the data from the partner.
	 * 
	 * @return button the read data button.
	 */
	private JButton getReadDataButton() {
		if (this.readDataButton == null) {
			this.readDataButton = new JButton();
			// ReadDataAction defines no name, so the text and tooltip set below must come after
			// setAction.
			this.readDataButton.setAction(this.actionReadData);
			this.readDataButton.setLocation(new Point(10, 20));
			this.readDataButton.setSize(new Dimension(121, 21));
			this.readDataButton.setText(Messages
					.getString("VCMDataBackupView.ReadDataAction.name"));
			this.readDataButton
					.setToolTipText(Messages
							.getString("VCMDataBackupView.ReadDataAction.description"));
		}
		return this.readDataButton;
	}

	/**
	 * Returns the button for writing the data to the partner.
	 * 
	 * @return button the write data button.
	 */
	private JButton getWriteDataButton() {
		if (this.writeDataButton == null) {
			this.writeDataButton = new JButton();
			this.writeDataButton.setAction(this.actionWriteData);
			// There is no setText: the text comes from WriteDataAction's NAME through setAction.
			// No setName is called in either getter, so the names come only from the setName
			// methods below.
			this.writeDataButton.setBounds(new Rectangle(10, 50, 121, 21));
		}
		return this.writeDataButton;
	}

	/**
	 * The action which is called when reading the data from the partner.
	 */
	private class ReadDataAction extends AbstractGuiAction {

		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor)
				throws EsysException {
			// Runs without a monitor, whereas the write action passes its monitor on.
			VCMDataBackupView.this.controller.readVCMFaVinIStufe();
		}
	}

	/**
	 * The action which is called when writing the data to the partner.
	 */
	private class WriteDataAction extends AbstractGuiAction {

		/**
		 * Constructor.
		 */
		public WriteDataAction() {
			super();
			putValue(NAME, Messages
					.getString("VCMDataBackupView.WriteDataAction.name"));
			// The mode is read once, when the view's fields are initialized.
			if (EsysFactory.getApp().isModeBike()) {
				putValue(SHORT_DESCRIPTION, Messages
						.getString("VCMDataBackupView.WriteDataAction.bike.description"));
			}
			else {
				putValue(SHORT_DESCRIPTION, Messages
						.getString("VCMDataBackupView.WriteDataAction.description"));
			}
		}

		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor)
				throws EsysException {
			VCMDataBackupView.this.controller.writeVCMFaFpIStufe(monitor);
		}
	}

	/**
	 * Sets the controller.
	 * 
	 * @param controller
	 *            the controller.
	 */
	public final void setController(VCMController controller) {
		this.controller = controller;
	}
	
	/**
	 * Sets the backup controller.
	 * 
	 * @param controller
	 *            the controller.
	 */
	public final void setController(VCMBackupController controller) {
		this.vcmBackupController = controller;
	}
	
	/**
	 * Returns the read data action.
	 * 
	 * @return action the read data action.
	 */
	public final Action getActionReadData() {
		return this.actionReadData;
	}

	/**
	 * Returns the write data action.
	 * 
	 * @return action the write data action.
	 */
	public final Action getActionWriteData() {
		return this.actionWriteData;
	}

	public void setNameReadDataButton(String name)
	{
		// Relies on initialize(), run from the constructor, having created the button.
		this.readDataButton.setName(name);
	}
	
	public void setNameWriteDataButton(String name)
	{
		this.writeDataButton.setName(name);
	}
}
