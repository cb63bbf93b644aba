/*
 * Panel for signing an FSC: a file-name panel for the key file on top, and below it a row of three
 * buttons and a read-only text field. The buttons sign, validate the data and validate the
 * signature, and each action passes its progress monitor to the FSCEditController set with
 * setController. That controller must be set before any button is pressed, because the actions
 * read the field only when they run. setControllerFileHandlingKey links the key file support and a
 * file-handling controller in both directions.
 */
package com.torvatec.esys.gui.fsc;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.IFileHandlingController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.AbstractFileNamePanel;
import com.torvatec.esys.gui.component.DefaultFileNamePanel;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Panel to maintain the FSC Sign
 * 
 */
public class FSCSignView extends AbstractView {

	/**
	 * Unlike the other two actions this one is created in the constructor, which happens before
	 * initialize builds the sign button from getActionSign.
	 */
	private FSCSignView.ActionFSCSign actionSign;

	private ActionFSCValidateData actionValidateData = new ActionFSCValidateData();

	private ActionFSCValidateSignature actionValidateSignature = new ActionFSCValidateSignature();

	private FileHandlingSupport fhsKey;

	private FSCEditController controller;

	private JTextField fileNameTextfield;

	/**
	 * Constructor
	 * 
	 * @param frame
	 */
	public FSCSignView(final Frame frame) {
		super(frame);
		this.actionSign = new ActionFSCSign();

		// The key file support is tied to this view and to the FSCVIEW module key and its label.
		this.fhsKey = new FileHandlingSupport(
				this,
				ModuleId.FSCVIEW.getKey(),
				Messages.getLabel(ModuleId.FSCVIEW.getKey()));

		// The panel's open button uses the support's open action, and the panel is stored in the
		// support before initialize adds it to the layout.
		AbstractFileNamePanel fileNamePanel = new DefaultFileNamePanel();
		fileNamePanel.setActionOpen(this.fhsKey.getActionOpen());
		this.fhsKey.setFileNamePanel(fileNamePanel);
		this.initialize(frame);
	}

	private void initialize(final Frame frame) {
		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		this.add(this.fhsKey.getFileNamePanel());
		this.add(this.getPanelButtons());
	}

	/**
	 * Created on first call, which initialize makes through getPanelButtons, so setFilenameLabel
	 * and getFilenameLabel find a field after construction.
	 */
	public final JTextField getFileNameTextfield() {
		if (this.fileNameTextfield == null) {
			this.fileNameTextfield = new JTextField();
			this.fileNameTextfield.setLayout(null);
			this.fileNameTextfield.setPreferredSize(new Dimension(200, 21));
			this.fileNameTextfield.setMaximumSize(new Dimension(200, 21));
			// In the panel with no layout manager these bounds put the field at x 430, to the
			// right of the last button, which ends at 290 + 130 = 420.
			this.fileNameTextfield.setBounds(new java.awt.Rectangle(430, 10, 500, 21));

			this.fileNameTextfield.setEditable(false);
			this.fileNameTextfield.setBackground(java.awt.SystemColor.control);
			this.fileNameTextfield.setBorder(null);
			this.fileNameTextfield.setText(Messages
					.getString("FSCSignView.SignatureAlgorith.name"));
		}
		return this.fileNameTextfield;
	}

	public final void setFilenameLabel(final String name) {
		this.fileNameTextfield.setText(name);
	}

	public final String getFilenameLabel() {
		return this.fileNameTextfield.getText();
	}

	private JPanel getPanelButtons() {
		final JPanel panel = new JPanel();
		// With no layout manager, each child sits at the bounds it sets itself; the panel asks for
		// 650 by 40 pixels.
		panel.setLayout(null);
		final Dimension size = new Dimension(650, 40);
		panel.setMinimumSize(size);
		panel.setPreferredSize(size);

		panel.add(this.getJButtonFSCSign(), null);
		panel.add(this.getJButtonFSCValidateData(), null);
		panel.add(this.getJButtonFSCValidateSignature(), null);
		panel.add(this.getFileNameTextfield());
		return panel;
	}

	private JButton getJButtonFSCValidateData() {
		final JButton jButtonFSCValidate = new JButton(this.getActionValidateData());
		jButtonFSCValidate.setBounds(new java.awt.Rectangle(150, 10, 130, 21));
		return jButtonFSCValidate;
	}

	private JButton getJButtonFSCValidateSignature() {
		final JButton jButtonFSCValidate = new JButton(this.getActionValidateSignature());
		jButtonFSCValidate.setBounds(new java.awt.Rectangle(290, 10, 130, 21));
		return jButtonFSCValidate;
	}

	private JButton getJButtonFSCSign() {
		final JButton jButtonFSCSign = new JButton(this.getActionSign());
		// The buttons sit at x 10, 150 and 290, each 130 wide, leaving 10 pixels between them.
		jButtonFSCSign.setBounds(new java.awt.Rectangle(10, 10, 130, 21));
		return jButtonFSCSign;
	}

	public class ActionFSCSign extends AbstractGuiProgressAction {

		public ActionFSCSign() {
			super();
			this.putValue(Action.NAME, Messages.getString("FSCSignView.sign.name"));
			this.putValue(Action.SHORT_DESCRIPTION, Messages
					.getString("FSCSignView.sign.description"));
			this.setEnabled(true);
		}

		@Override
		protected final void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor)
				throws EsysException {
			// Signing runs in the edit controller under the monitor this progress action supplies.
			FSCSignView.this.controller.doFSCSign(monitor);
		}
	}

	public class ActionFSCValidateData extends AbstractGuiProgressAction {

		public ActionFSCValidateData() {
			super();
			this.putValue(Action.NAME, Messages.getString("FSCSignView.validateData.name"));
			this.putValue(Action.SHORT_DESCRIPTION, Messages
					.getString("FSCSignView.validateData.description"));
			this.setEnabled(true);
		}

		@Override
		protected final void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor)
				throws EsysException {
			FSCSignView.this.controller.doFSCVerifyData(monitor);
		}
	}

	public class ActionFSCValidateSignature extends AbstractGuiProgressAction {

		public ActionFSCValidateSignature() {
			super();
			this.putValue(Action.NAME, Messages.getString("FSCSignView.validateSignature.name"));
			this.putValue(Action.SHORT_DESCRIPTION, Messages
					.getString("FSCSignView.validateSignature.description"));
			this.setEnabled(true);
		}

		@Override
		protected final void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor)
				throws EsysException {
			FSCSignView.this.controller.doFSCVerifySignature(monitor);
		}
	}

	public final void setController(final FSCEditController controller) {
		this.controller = controller;
	}

	/**
	 * The support gets the controller and the controller gets the support, so both sides reach
	 * each other for key file handling.
	 */
	public final void setControllerFileHandlingKey(final IFileHandlingController fcontroller) {
		if (this.fhsKey != null) {
			this.fhsKey.setControllerFileHandling(fcontroller);
			fcontroller.setSupport(this.fhsKey);
		}
	}

	public final FSCSignView.ActionFSCSign getActionSign() {
		return this.actionSign;
	}

	public final ActionFSCValidateData getActionValidateData() {
		return this.actionValidateData;
	}

	public final ActionFSCValidateSignature getActionValidateSignature() {
		return this.actionValidateSignature;
	}

}
