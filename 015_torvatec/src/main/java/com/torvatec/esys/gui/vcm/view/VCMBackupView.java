package com.torvatec.esys.gui.vcm.view;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.commons.esysguiconstants.VCMId;
import com.torvatec.esys.gui.vcm.controller.VCMBackupController;
import com.torvatec.esys.gui.vcm.controller.VCMController;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Panel which shows the steering buttons for reading and writing the data to the
 * file and partner.
 */
public class VCMBackupView extends AbstractView {

	private static final long serialVersionUID = -50513994410674264L;

	/**
	 * Used only by the save and restore actions. Setting it here does not reach the nested partner
	 * and data views, which need their own controllers.
	 */
	private VCMController controller;

	private JPanel panel;

	private final Action actionSaveData = new SaveDataAction();

	/**
	 * Built during field initialization, so the application mode is read when this view is
	 * constructed, before initialize() runs.
	 */
	private final Action actionRestoreData = new RestoreDataAction();

	private JButton saveDataButton;

	private JButton restoreDataButton;

	private VCMBackupPartnerView partnerView;

	private VCMDataBackupView dataView;

	private VCMVinView vinView;

	private VCMBackupController vcmBackupController;

	/**
	 * Constructor.
	 * 
	 * @param frame
	 *            the parent frame.
	 */
	public VCMBackupView(Frame frame) {
		super(frame);
		initialize(frame);
	}

	public VCMBackupView(Frame frame, String customTitle){
		super(frame, null, customTitle);
		initialize(frame);
	}
		
	/**
	 * Initializes the GUI elements.
	 * 
	 * @param frame
	 *            the parent frame.
	 */
	private void initialize(Frame frame) {
		// X_AXIS places children left to right in the order they are added: data view, arrow
		// panel, partner view, VIN view. The shown children pin their maximum size, so their
		// widths stay fixed.
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		this.partnerView = new VCMBackupPartnerView(frame);
		this.dataView = new VCMDataBackupView(frame);
		this.vinView = new VCMVinView(frame, false);
		add(this.dataView);
		add(getPanel());
		add(this.partnerView);
		add(this.vinView);
	}

	/**
	 * Returns the panel with the save and restore button and some arrows.
	 * 
	 * @return panel the panel.
	 */
	private JPanel getPanel() {
		if (this.panel == null) {
			JLabel leftLabel;
			JLabel rightLabel;

			leftLabel = new JLabel();
			leftLabel.setBounds(new Rectangle(10, 120, 161, 31));
			// The image must be on the classpath. Otherwise getResource returns null and ImageIcon
			// receives null.
			leftLabel.setIcon(new ImageIcon(getClass().getResource(
					"/com/torvatec/esys/gui/images/left_arrow.gif")));
			leftLabel.setHorizontalAlignment(SwingConstants.CENTER);
			
			rightLabel = new JLabel();
			rightLabel.setBounds(new Rectangle(10, 20, 161, 31));
			rightLabel.setIcon(new ImageIcon(getClass().getResource(
					"/com/torvatec/esys/gui/images/right_arrow.gif")));
			rightLabel.setHorizontalAlignment(SwingConstants.CENTER);
			
			// The null layout stacks the parts vertically: right arrow at y 20, save at 60,
			// restore at 90, left arrow from 120 to 151. All are 161 wide from x 10 inside the
			// 180-pixel panel.
			this.panel = new JPanel();		
			this.panel.setLayout(null);
			this.panel.setSize(180, 160);
			this.panel.setMinimumSize(new Dimension(180, 160));
			this.panel.setPreferredSize(new Dimension(180, 160));
			this.panel.setMaximumSize(new Dimension(180, 160));
			this.panel.add(getSaveDataButton());
			this.panel.add(getRestoreDataButton());
			this.panel.add(rightLabel, null);
			this.panel.add(leftLabel, null);

		}
		return this.panel;
	}

	/**
	 * This method initializes the button for saving the VCM information.
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getSaveDataButton() {
		if (this.saveDataButton == null) {
			this.saveDataButton = new JButton();
			// There is no setText here. The button takes its text and tooltip from the action's
			// NAME and SHORT_DESCRIPTION through setAction.
			this.saveDataButton.setAction(this.actionSaveData);
			this.saveDataButton.setBounds(new Rectangle(10, 60, 161, 21));
			this.saveDataButton.setName(VCMId.VCM_BACKUP_FILE_SAVE.getId());

		}
		return this.saveDataButton;
	}

	/**
	 * This method initializes the restore button.
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getRestoreDataButton() {
		if (this.restoreDataButton == null) {
			this.restoreDataButton = new JButton();
			this.restoreDataButton.setAction(this.actionRestoreData);
			this.restoreDataButton.setBounds(new Rectangle(10, 90, 161, 21));
			this.restoreDataButton.setName(VCMId.VCM_BACKUP_FILE_RESTORE.getId());
		}
		return this.restoreDataButton;
	}

	/**
	 * Returns the VIN view.
	 * 
	 * @return vinView the VIN view.
	 */
	public final VCMVinView getVinView() {
		return this.vinView;
	}

	/**
	 * The action which is called when saving the data.
	 */
	private class SaveDataAction extends AbstractGuiAction {

		private static final long serialVersionUID = 1129850011161813792L;

		/**
		 * Constructor.
		 */
		public SaveDataAction() {
			super();
			putValue(NAME, Messages
					.getString("VCMBackupView.SaveDataAction.name"));
			putValue(SHORT_DESCRIPTION, Messages
					.getString("VCMBackupView.SaveDataAction.description"));
		}

		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor)
				throws EsysException {
			VCMBackupView.this.controller.saveData();
			// Reached only if saveData returns normally. An EsysException skips the finished
			// message.
			monitor.setFinishedMessage(EsysFactory.createMessage(Messages
					.getString("G096", null)));
		}
	}

	/**
	 * The action which is called when restoring the data.
	 */
	private class RestoreDataAction extends AbstractGuiAction {

		private static final long serialVersionUID = -4636467331833892465L;

		/**
		 * Constructor.
		 */
		public RestoreDataAction() {
			super();
			putValue(NAME, Messages
					.getString("VCMBackupView.RestoreDataAction.name"));
			// The description is chosen once, when the action is built. A later mode change does
			// not update it.
			if (EsysFactory.getApp().isModeBike()) {
				putValue(SHORT_DESCRIPTION, Messages
						.getString("VCMBackupView.RestoreDataAction.bike.description"));
			}
			else {
				putValue(SHORT_DESCRIPTION, Messages
						.getString("VCMBackupView.RestoreDataAction.description"));
			}
		}

		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor)
				throws EsysException {
			VCMBackupView.this.controller.restoreData(monitor);
			monitor.setFinishedMessage(EsysFactory.createMessage(Messages
					.getString("G095", null)));
		}
	}

	/**
	 * Returns the restore data action.
	 * 
	 * @return action the restore data action.
	 */
	public final Action getActionRestoreData() {
		return this.actionRestoreData;
	}

	/**
	 * Returns the save data action.
	 * 
	 * @return action the save data action.
	 */
	public final Action getActionSaveData() {
		return this.actionSaveData;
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
	 * Returns the data view of the backup.
	 * 
	 * @return dataView the data view.
	 */
	public final VCMDataBackupView getDataView() {
		return this.dataView;
	}

	/**
	 * Returns the partner view of the backup.
	 * 
	 * @return partnerView the partner view.
	 */
	public final VCMBackupPartnerView getPartnerView() {
		return this.partnerView;
	}
	
	public void setNameSaveDataButton(String name)
	{
		// Needs the button created by getPanel(), which initialize() always calls.
		this.saveDataButton.setName(name);
	}
	public void setNameRestoreDataButton(String name)
	{
		this.restoreDataButton.setName(name);
	}
	public void setNameBackupView(String name)
	{
		this.setName(name);
	}
	
}
