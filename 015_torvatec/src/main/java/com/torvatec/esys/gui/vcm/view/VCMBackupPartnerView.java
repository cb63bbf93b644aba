package com.torvatec.esys.gui.vcm.view;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.commons.esysguiconstants.VCMId;
import com.torvatec.esys.gui.vcm.controller.VCMBackupController;
import com.torvatec.esys.gui.vcm.controller.VCMController;
import com.torvatec.esys.gui.vcm.controller.VCMControllerILevel;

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
public class VCMBackupPartnerView extends AbstractView {

	private static final long serialVersionUID = 2635330964178762570L;

	/**
	 * Must be set through setController(VCMController) before any data or FA action runs. The
	 * actions use it without a null check.
	 */
	private VCMController controller;

	/**
	 * Must be set through setControllerILevel before either I-Stufe action runs.
	 */
	private VCMControllerILevel controllerILevel;

	private JButton readDataButton;

	private JButton writeDataButton;

	/**
	 * Field initializers run after the super constructor returns and before initialize(), so the
	 * button getters always find these actions already created.
	 */
	private final Action actionReadData = new ReadDataAction();

	private final Action actionWriteData = new WriteDataAction();

	private final Action actionReadFa = new ReadFaAction();

	private final Action actionWriteFa = new WriteFaAction();

	private final Action actionReadIStufe = new ReadIStufeAction();

	private final Action actionWriteIStufe = new WriteIStufeAction();

	private JButton readFaButton = null;

	private JButton writeFaButton = null;

	private JButton readIStufeButton = null;

	private JButton writeIStufeButton = null;

	private VCMBackupController vcmBackupController;

	/**
	 * Constructor.
	 * 
	 * @param frame
	 *            the parent frame.
	 */
	public VCMBackupPartnerView(Frame frame) {
		super(frame, Messages.getString("VCMBackupPartnerView.name"));
		initialize();
	}

	/**
	 * Initializes the GUI elements.
	 */
	private void initialize() {
		// With no layout manager, every button needs explicit bounds. Minimum, preferred and
		// maximum size are pinned to one value so a BoxLayout parent cannot stretch or shrink the
		// panel. The width of 310 holds two columns of 141-pixel buttons, at x 10 to 151 and x 160
		// to 301.
		setLayout(null);
		setSize(new Dimension(310, 160));
		setMinimumSize(new Dimension(310, 160));
		setPreferredSize(new Dimension(310, 160));
		setMaximumSize(new Dimension(310, 160));
		// Every button is created here through its getter, so after construction no button field
		// is null. The setName methods below rely on this.
		add(getReadDataButton());
		add(getWriteDataButton());
		add(getReadFaButton(), null);
		add(getWriteFaButton(), null);
		add(getReadIStufeButton(), null);
		add(getWriteIStufeButton(), null);
	}

	/**
	 * Returns the button for reading the data from the partner.
	 * 
	 * @return button the read data button.
	 */
	private JButton getReadDataButton() {
		if (this.readDataButton == null) {
			this.readDataButton = new JButton();
			// setAction copies the action's name and description onto the button. These actions
			// define neither, so the text and tooltip must be set after this call or they would be
			// overwritten.
			this.readDataButton.setAction(this.actionReadData);
			this.readDataButton.setLocation(new Point(10, 20));
			this.readDataButton.setSize(new Dimension(141, 21));
			this.readDataButton.setText(Messages
					.getString("VCMBackupPartnerView.ReadDataAction.name"));
			this.readDataButton
					.setToolTipText(Messages
							.getString("VCMBackupPartnerView.ReadDataAction.description"));
			// This default name can later be replaced through setNameReadDataButton.
			this.readDataButton.setName(VCMId.VCM_BACKUP_FILE_READ.getId());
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
			this.writeDataButton.setLocation(new Point(160, 20));
			this.writeDataButton.setSize(new Dimension(141, 21));
			this.writeDataButton.setText(Messages
					.getString("VCMBackupPartnerView.WriteDataAction.name"));
			this.writeDataButton
					.setToolTipText(Messages
							.getString("VCMBackupPartnerView.WriteDataAction.description"));
			this.writeDataButton.setName(VCMId.VCM_BACKUP_FILE_WRTIE.getId());
		}
		return this.writeDataButton;
	}

	/**
	 * The action which is called when reading the data from the partner.
	 */
	private class ReadDataAction extends AbstractGuiAction {

		private static final long serialVersionUID = 8181164933961818189L;

		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor)
				throws EsysException {
			// Unlike the write actions, this one passes no monitor and sets no finished message.
			VCMBackupPartnerView.this.controller.readBackupData();
		}
	}

	/**
	 * The action which is called when writing the data to the partner.
	 */
	private class WriteDataAction extends AbstractGuiAction {

		private static final long serialVersionUID = 1667380842760668194L;

		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor)
				throws EsysException {
			VCMBackupPartnerView.this.controller.writeBackupData(monitor);
		}
	}

	/**
	 * The action which is called when reading the FA from the partner.
	 * 
	 */
	private class ReadFaAction extends AbstractGuiAction {

		private static final long serialVersionUID = 7117505471372394991L;

		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor)
				throws EsysException {
			VCMBackupPartnerView.this.controller.readBackupFa();
		}
	}

	/**
	 * The action which is called when writing the FA to the partner.
	 * 
	 */
	private class WriteFaAction extends AbstractGuiAction {

		private static final long serialVersionUID = 713231311336479196L;

		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor)
				throws EsysException {
			// The finished message is set only if writeBackupFa returns normally. An EsysException
			// skips it and propagates.
			VCMBackupPartnerView.this.controller.writeBackupFa();
			monitor.setFinishedMessage(EsysFactory.createMessage(Messages
					.getString("G104", null)));
		}
	}

	/**
	 * The action which is called when reading the I-stufe from the partner.
	 * 
	 */
	private class ReadIStufeAction extends AbstractGuiAction {

		private static final long serialVersionUID = 2647894497888994134L;

		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor)
				throws EsysException {
			VCMBackupPartnerView.this.controllerILevel.readBackupIStufe();
		}
	}

	/**
	 * The action which is called when writing the I-stufe to the partner.
	 * 
	 */
	private class WriteIStufeAction extends AbstractGuiAction {

		private static final long serialVersionUID = -2987285628558519471L;

		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor)
				throws EsysException {
			VCMBackupPartnerView.this.controllerILevel.writeBackupIStufe();
			monitor.setFinishedMessage(EsysFactory.createMessage(Messages
					.getString("G105", null)));
		}
	}

	/**
	 * This method initializes the readFaButton.
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getReadFaButton() {
		if (this.readFaButton == null) {
			this.readFaButton = new JButton();
			// Rows step down 30 pixels from y 20 (20, 50, 80). With a height of 21 this leaves a
			// 9-pixel gap. The bounds do not depend on the action, so setting them before
			// setAction is fine.
			this.readFaButton.setBounds(new Rectangle(10, 50, 141, 21));
			this.readFaButton.setAction(this.actionReadFa);
			this.readFaButton.setText(Messages
					.getString("VCMBackupPartnerView.ReadFaAction.name"));
			this.readFaButton
					.setToolTipText(Messages
							.getString("VCMBackupPartnerView.ReadFaAction.description"));
			this.readFaButton.setName(VCMId.VCM_BACKUP_FA_READ.getId());
			
		}
		return this.readFaButton;
	}

	/**
	 * This method initializes the writeFaButton.
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getWriteFaButton() {
		if (this.writeFaButton == null) {
			this.writeFaButton = new JButton();
			this.writeFaButton.setAction(this.actionWriteFa);
			this.writeFaButton.setBounds(new Rectangle(160, 50, 141, 21));
			this.writeFaButton.setText(Messages
					.getString("VCMBackupPartnerView.WriteFaAction.name"));
			this.writeFaButton.setToolTipText(Messages
							.getString("VCMBackupPartnerView.WriteFaAction.description"));
			this.writeFaButton.setName(VCMId.VCM_BACKUP_FA_WRITE.getId());
		}
		return this.writeFaButton;
	}
	
	/**
	 * This method initializes the readIStufeButton.
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getReadIStufeButton() {
		if (this.readIStufeButton == null) {
			this.readIStufeButton = new JButton();
			this.readIStufeButton.setAction(this.actionReadIStufe);
			this.readIStufeButton.setBounds(new Rectangle(10, 80, 141, 21));
			this.readIStufeButton.setText(Messages
					.getString("VCMBackupPartnerView.ReadIStufeAction.name"));
			this.readIStufeButton.setToolTipText(Messages
					.getString("VCMBackupPartnerView.ReadIStufeAction.description"));
			this.readIStufeButton.setName(VCMId.VCM_BACKUP_ISTEP_READ.getId());
			
		}
		return this.readIStufeButton;
	}
	
	/**
	 * This method initializes the writeIStufeButton.
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getWriteIStufeButton() {
		if (this.writeIStufeButton == null) {
			this.writeIStufeButton = new JButton();
			this.writeIStufeButton.setAction(this.actionWriteIStufe);
			this.writeIStufeButton.setBounds(new Rectangle(160, 80, 141, 21));
			this.writeIStufeButton.setText(Messages
					.getString("VCMBackupPartnerView.WriteIStufeAction.name"));
			this.writeIStufeButton.setToolTipText(Messages
					.getString("VCMBackupPartnerView.WriteIStufeAction.description"));
			this.writeIStufeButton.setName(VCMId.VCM_BACKUP_ISTEP_WRTIE.getId());
		}
		return this.writeIStufeButton;
	}

	/**
	 * Sets the controller.
	 * 
	 * @param controller
	 *            the controller.
	 */
	public final void setController(VCMController controller) {
		// Which overload is used depends on the static argument type. A bare null argument would
		// not compile, because both setController overloads match it.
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
	 * Sets the Controller I-Level.
	 * 
	 * @param controllerILevel
	 *            the controller.
	 */
	public final void setControllerILevel(VCMControllerILevel controllerILevel) {
		this.controllerILevel = controllerILevel;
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
	 * Returns the read FA action.
	 * 
	 * @return action the read FA action.
	 */
	public final Action getActionReadFa() {
		return this.actionReadFa;
	}
	
	/**
	 * Returns the read I-Stufe action.
	 * 
	 * @return action the read I-Stufe action.
	 */
	public final Action getActionReadIStufe(){
		return this.actionReadIStufe;
	}
	
	/**
	 * Returns the write data action.
	 * 
	 * @return action the write data action.
	 */
	public final Action getActionWriteData() {
		return this.actionWriteData;
	}

	/**
	 * Returns the write FA action.
	 * 
	 * @return action the write FA action.
	 */
	public final Action getActionWriteFa() {
		return this.actionWriteFa;
	}
	
	/**
	 * Returns the write I-Stufe action.
	 * 
	 * @return action the write I-Stufe action.
	 */
	public final Action getActionWriteIStufe(){
		return this.actionWriteIStufe;
	}

	public void setNameReadDataButton(String name)
	{
		// Relies on the button having been created in initialize(). This replaces the VCMId name
		// set at creation.
		this.readDataButton.setName(name);
	}
	public void setNameWriteDataButton(String name)
	{
		this.writeDataButton.setName(name);
	}
	public void setNameReadFaButton(String name)
	{
		this.readFaButton.setName(name);
	}
	public void setNameWriteFaButton(String name)
	{
		this.writeFaButton.setName(name);
	}
	public void setNameReadIStufeButton(String name)
	{
		this.readIStufeButton.setName(name);
	}
	public void setNameWriteIStufeButton(String name)
	{
		this.writeIStufeButton.setName(name);
	}
}
