/*
 * Swing panel for changing and reading an ECU's secure mode. It offers a field-mode switch, online
 * plant-mode and engineering-mode requests, an offline write of a secure token set loaded from a
 * JSON file, and a read of the current ECU mode. The constructor builds the JSON file support and
 * five progress actions first, then lays out the panel from lazily created components bound to
 * those actions. Each action runs its precondition checks in beforeDoActionPerformed and then
 * hands the work to the controller, so setController must be called before any action can fire.
 */
package com.torvatec.esys.gui.sfa.view;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.sfa.SfaUtils;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.JsonFileHandlingController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.commons.esysguiconstants.SFAECUModeExtendedId;
import com.torvatec.esys.gui.component.AbstractFileNamePanel;
import com.torvatec.esys.gui.component.DefaultFileNamePanel;
import com.torvatec.esys.gui.sfa.controller.SfaExpertEcuModeController;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * Outer view with a BorderLayout; the whole titled content panel sits in its center.
 */
public class SfaExpertEcuModeView extends AbstractView {
	private static final long serialVersionUID = -1289450466765783795L;

	private final Action fieldModeSwitchAction;
	private final Action plantModeRequestAction;
	private final Action engineeringModeRequestAction;
	private final Action writeSecureTokenSetOfflineAction;
	private final Action readEcuModeAction;

	private final FileHandlingSupport jsonFileHandlingSupport;

	/**
	 * Shared width for the buttons and the mode text field, so the rows line up.
	 */
	private final int BUTTON_WIDTH = 200;
	/**
	 * Left and right padding in pixels, used for the row borders, the leading rigid area of the
	 * online row and the grid insets.
	 */
	private final int HORIZONTAL_INSET = 20;

	private JTextField ecuModeTextField;

	private JButton fieldModeButton;
	private JButton plantModeButton;
	private JButton engineeringModeButton;
	private JButton resetFileButton;
	private JButton writeSecureTokenToEcuButton;
	private JButton readEcuModeButton;

	/**
	 * Null until setController is called; every action and the reset button dereference it when
	 * they run.
	 */
	private SfaExpertEcuModeController controller;

	/**
	 * Order matters here: the file support and the five actions must exist before getContentPanel
	 * runs, because the button getters bind these action fields and the offline row embeds the
	 * file name panel.
	 */
	public SfaExpertEcuModeView(Frame frame) {
		super(frame);

		// Registers file handling under the SFA expert module key and its label, restricted to the
		// json extension.
		jsonFileHandlingSupport = new FileHandlingSupport(this, ModuleId.SFAEXPERTVIEW.getKey(),
				Messages.getLabel(ModuleId.SFAEXPERTVIEW.getKey()), "json");
		AbstractFileNamePanel fileNamePanel = new DefaultFileNamePanel();
		fileNamePanel.setActionOpen(jsonFileHandlingSupport.getActionOpen());
		jsonFileHandlingSupport.setFileNamePanel(fileNamePanel);
		// The file name text field is enabled explicitly, so the user can type a path instead of
		// only using the open action.
		jsonFileHandlingSupport.getFileNamePanel().getFileNameTextfield().setEnabled(true);

		fieldModeSwitchAction = new FieldModeSwitchAction();
		plantModeRequestAction = new PlantModeRequestAction();
		engineeringModeRequestAction = new EngineeringModeRequestAction();
		writeSecureTokenSetOfflineAction = new WriteSecureTokenSetOfflineAction();
		readEcuModeAction = new ReadEcuModeAction();

		setLayout(new BorderLayout());

		add(getContentPanel(), BorderLayout.CENTER);
	}

	public void setController(SfaExpertEcuModeController controller) {
		this.controller = controller;
	}

	/**
	 * Links the two sides: the support gets the controller and the controller gets the support.
	 * The text field's minimum size of 30x21 lets it shrink inside the BoxLayout row.
	 */
	public void setControllerJsonFileHandling(JsonFileHandlingController jsonFileController) {
		if (jsonFileHandlingSupport != null) {
			jsonFileHandlingSupport.setControllerFileHandling(jsonFileController);
			Dimension dimMinTextField = new Dimension(30, 21);
			jsonFileHandlingSupport.getFileNamePanel().getFileNameTextfield().setMinimumSize(dimMinTextField);
			jsonFileController.setSupport(jsonFileHandlingSupport);
		}
	}

	/**
	 * Enables or disables all five ECU actions together; the reset button is not touched and stays
	 * enabled.
	 */
	public void setButtonsEnabled(boolean enabled) {
		fieldModeSwitchAction.setEnabled(enabled);
		plantModeRequestAction.setEnabled(enabled);
		engineeringModeRequestAction.setEnabled(enabled);
		writeSecureTokenSetOfflineAction.setEnabled(enabled);
		readEcuModeAction.setEnabled(enabled);
	}

	/**
	 * Shows the given mode string in the read-only mode field; the user cannot edit it.
	 */
	public void setSecureTokenModeText(String ecuMode) {
		getEcuModeTextField().setText(ecuMode);
	}

	private JPanel getContentPanel() {
		// Anonymous AbstractView subclass used as a titled container. Its rows are stacked
		// vertically.
		JPanel contentPanel = new AbstractView(getFrame(), Messages.getString("SFA.Expert.SecureEcuMode")) {
			private static final long serialVersionUID = -737794083081107073L;
		};
		contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.Y_AXIS));

		// field mode panel layout
		// row only contains one element. Add left and right padding.
		JPanel fieldPanel = new JPanel();
		// The width of 5000 is far beyond any window, so the vertical BoxLayout stretches the row
		// to the full width, while the maximum height of 30 stops it growing vertically.
		fieldPanel.setMinimumSize(new Dimension(5000, 20));
		fieldPanel.setMaximumSize(new Dimension(5000, 30));
		fieldPanel.setPreferredSize(new Dimension(5000, 30));
		fieldPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		fieldPanel.setBorder(new EmptyBorder(0, HORIZONTAL_INSET, 0, HORIZONTAL_INSET));
		fieldPanel.add(getFieldModeButton());

		// row only contains one element. Add left and right padding.
		JPanel readEcuModePanel = new JPanel();
		readEcuModePanel.setMinimumSize(new Dimension(5000, 20));
		readEcuModePanel.setMaximumSize(new Dimension(5000, 30));
		readEcuModePanel.setPreferredSize(new Dimension(5000, 30));
		readEcuModePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		readEcuModePanel.setBorder(new EmptyBorder(0, HORIZONTAL_INSET, 0, HORIZONTAL_INSET));
		readEcuModePanel.add(getReadEcuModeButton());

		// add panels to content layout
		contentPanel.add(fieldPanel);
		// Fixed 10-pixel vertical gaps separate the four sections: field mode, online, offline and
		// read mode.
		contentPanel.add(Box.createRigidArea(new Dimension(0, 10)));
		contentPanel.add(getOnlineSecureTokenRequestPanel());
		contentPanel.add(Box.createRigidArea(new Dimension(0, 10)));
		contentPanel.add(getOfflineSecureTokenSetPanel());
		contentPanel.add(Box.createRigidArea(new Dimension(0, 10)));
		contentPanel.add(readEcuModePanel);

		return contentPanel;
	}

	private JPanel getOnlineSecureTokenRequestPanel() {
		JPanel onlinePanel = new AbstractView(getFrame(), Messages.getString("SFA.Comfort.SecureEcuMode.online")) {
			private static final long serialVersionUID = 7256209802374189431L;
		};
		// Horizontal row: a 20-pixel lead-in, then the plant and engineering buttons with a
		// 10-pixel gap between them, capped at 60 pixels high.
		onlinePanel.setLayout(new BoxLayout(onlinePanel, BoxLayout.X_AXIS));
		onlinePanel.setMinimumSize(new Dimension(5000, 30));
		onlinePanel.setMaximumSize(new Dimension(5000, 60));
		onlinePanel.setPreferredSize(new Dimension(5000, 60));

		onlinePanel.add(Box.createRigidArea(new Dimension(HORIZONTAL_INSET, 0)));
		onlinePanel.add(getPlantModeButton());
		onlinePanel.add(Box.createRigidArea(new Dimension(10, 0)));
		onlinePanel.add(getEngineeringModeButton());
		return onlinePanel;
	}

	private JPanel getOfflineSecureTokenSetPanel() {
		JPanel offlinePanel = new AbstractView(getFrame(), Messages.getString("Offline")) {
			private static final long serialVersionUID = 6094145863555053713L;
		};
		// A single-column grid with three rows; weightx 1 gives the column all the extra width,
		// and anchor WEST keeps narrower content on the left.
		offlinePanel.setLayout(new GridBagLayout());
		offlinePanel.setMinimumSize(new Dimension(5000, 95));
		offlinePanel.setMaximumSize(new Dimension(5000, 110));
		offlinePanel.setPreferredSize(new Dimension(5000, 110));

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.weightx = 1;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, HORIZONTAL_INSET, 0, HORIZONTAL_INSET);

		// first row
		gbc.gridx = 0;
		gbc.gridy = 0;
		// First row: the file name panel uses HORIZONTAL fill, so it stretches across the panel
		// width.
		offlinePanel.add(getJsonFileNamePanel(), gbc);

		// second row
		gbc.fill = GridBagConstraints.NONE;
		// The mode row uses a 24-pixel left inset and a 4-pixel bottom gap, slightly different
		// from the 20-pixel inset used by the other rows.
		gbc.insets = new Insets(0, 24, 4, HORIZONTAL_INSET);
		gbc.gridx = 0;
		gbc.gridy = 1;
		offlinePanel.add(getModePanel(), gbc);

		// third row
		gbc.insets = new Insets(0, HORIZONTAL_INSET, 0, HORIZONTAL_INSET);
		gbc.gridx = 0;
		gbc.gridy = 2;
		offlinePanel.add(getWriteSecureTokenToEcuOfflineButton(), gbc);

		return offlinePanel;
	}

	/**
	 * Places the shared file name panel next to the reset button in a horizontal row.
	 */
	private JPanel getJsonFileNamePanel() {
		JPanel jsonFileNamePanel = new JPanel();
		jsonFileNamePanel.setLayout(new BoxLayout(jsonFileNamePanel, BoxLayout.X_AXIS));

		jsonFileNamePanel.add(jsonFileHandlingSupport.getFileNamePanel());
		jsonFileNamePanel.add(getResetJsonResponseFileButton());

		return jsonFileNamePanel;
	}

	private JPanel getModePanel() {
		JPanel modeJPanel = new JPanel();
		modeJPanel.setLayout(new BoxLayout(modeJPanel, BoxLayout.X_AXIS));

		// The label's minimum, maximum and preferred sizes are all 50x21, so BoxLayout keeps it at
		// a fixed width.
		int labelWidth = 50;
		JLabel modeLabel = new JLabel("Mode:");
		modeLabel.setMaximumSize(new Dimension(labelWidth, 21));
		modeLabel.setMinimumSize(new Dimension(labelWidth, 21));
		modeLabel.setPreferredSize(new Dimension(labelWidth, 21));

		modeJPanel.add(modeLabel);
		modeJPanel.add(Box.createRigidArea(new Dimension(20, 5)));
		modeJPanel.add(getEcuModeTextField());

		return modeJPanel;
	}

	/**
	 * Lazy getter: the field is created once and reused by the layout, setSecureTokenModeText and
	 * setOfflinePanelNames, so they all act on the same instance.
	 */
	private JTextField getEcuModeTextField() {
		if (ecuModeTextField == null) {
			ecuModeTextField = new JTextField();
			ecuModeTextField.setPreferredSize(new Dimension(BUTTON_WIDTH, 21));
			ecuModeTextField.setMaximumSize(new Dimension(BUTTON_WIDTH, 21));
			// Read-only for the user. The component name set next is its default id, which
			// setOfflinePanelNames can overwrite.
			ecuModeTextField.setEditable(false);
			ecuModeTextField.setName(SFAECUModeExtendedId.ECU_MODE_MODE.getId());
		}
		return ecuModeTextField;
	}

	/**
	 * Each button getter below follows the same pattern: it creates the button once, gives it a
	 * 200x21 size, binds it to its action (which supplies the label and the enabled state) and
	 * gives it a default id name.
	 */
	private JButton getFieldModeButton() {
		if (fieldModeButton == null) {
			fieldModeButton = new JButton();
			fieldModeButton.setMaximumSize(new Dimension(BUTTON_WIDTH, 21));
			fieldModeButton.setPreferredSize(new Dimension(BUTTON_WIDTH, 21));
			fieldModeButton.setAction(fieldModeSwitchAction);
			fieldModeButton.setName(SFAECUModeExtendedId.ECU_MODE_FIELD_MODE.getId());
		}
		return fieldModeButton;
	}

	private JButton getPlantModeButton() {
		if (plantModeButton == null) {
			plantModeButton = new JButton();
			plantModeButton.setPreferredSize(new Dimension(BUTTON_WIDTH, 21));
			plantModeButton.setMaximumSize(new Dimension(BUTTON_WIDTH, 21));
			plantModeButton.setAction(plantModeRequestAction);
			plantModeButton.setName(SFAECUModeExtendedId.ECU_MODE_PLANT_MODE.getId());
		}
		return plantModeButton;
	}

	private JButton getEngineeringModeButton() {
		if (engineeringModeButton == null) {
			engineeringModeButton = new JButton();
			engineeringModeButton.setPreferredSize(new Dimension(BUTTON_WIDTH, 21));
			engineeringModeButton.setMaximumSize(new Dimension(BUTTON_WIDTH, 21));
			engineeringModeButton.setAction(engineeringModeRequestAction);
			engineeringModeButton.setName(SFAECUModeExtendedId.ECU_MODE_ENGINEERING_MODE.getId());
		}
		return engineeringModeButton;
	}

	private JButton getWriteSecureTokenToEcuOfflineButton() {
		if (writeSecureTokenToEcuButton == null) {
			writeSecureTokenToEcuButton = new JButton();
			writeSecureTokenToEcuButton.setMaximumSize(new Dimension(BUTTON_WIDTH, 21));
			writeSecureTokenToEcuButton.setPreferredSize(new Dimension(BUTTON_WIDTH, 21));
			writeSecureTokenToEcuButton.setAction(writeSecureTokenSetOfflineAction);
			writeSecureTokenToEcuButton.setName(SFAECUModeExtendedId.ECU_MODE_WRITE_SECURE_TOKEN.getId());
		}
		return writeSecureTokenToEcuButton;
	}

	private JButton getReadEcuModeButton() {
		if (readEcuModeButton == null) {
			readEcuModeButton = new JButton();
			readEcuModeButton.setMaximumSize(new Dimension(BUTTON_WIDTH, 21));
			readEcuModeButton.setPreferredSize(new Dimension(BUTTON_WIDTH, 21));
			readEcuModeButton.setAction(readEcuModeAction);
			readEcuModeButton.setName(SFAECUModeExtendedId.ECU_MODE_READ_ECU_MODE.getId());
		}
		return readEcuModeButton;
	}

	/**
	 * The reset action is a plain AbstractGuiAction rather than a progress action and runs no
	 * connection or backend check before clearing the stored secure token set response through the
	 * controller.
	 */
	private JButton getResetJsonResponseFileButton() {
		if (resetFileButton == null) {
			resetFileButton = new JButton();
			AbstractGuiAction resetFileAction = new AbstractGuiAction() {
				private static final long serialVersionUID = -5685233902197753985L;

				@Override
				protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
					controller.resetSecureTokenSetResponse();
				}
			};
			resetFileAction.putValue(Action.NAME, Messages.getString("gui.RESET"));
			resetFileButton.setAction(resetFileAction);
			// Enabled on creation and left out of setButtonsEnabled, so reset stays available
			// while the ECU actions are disabled.
			resetFileButton.setEnabled(true);
		}
		return resetFileButton;
	}

	/**
	 * Because the getters return the components that already exist, these name setters can be
	 * called at any time after construction. They replace the default ids on the components that
	 * are already laid out.
	 */
	public void setCommonButtonNames(String fieldModeButtonName, String readECUModeButtonName) {
		getFieldModeButton().setName(fieldModeButtonName);
		getReadEcuModeButton().setName(readECUModeButtonName);
	}

	public void setOnlinePanelNames(String plantModeButtonName, String engineeringModeButtonName) {
		getPlantModeButton().setName(plantModeButtonName);
		getEngineeringModeButton().setName(engineeringModeButtonName);
	}

	/**
	 * Names the text field and the open button inside the file name panel, plus the reset button
	 * next to it.
	 */
	public void setFileHandlingNames(String textfieldName, String openButtonName, String resetButtonName) {
		jsonFileHandlingSupport.getFileNamePanel().getFileNameTextfield().setName(textfieldName);
		jsonFileHandlingSupport.getFileNamePanel().getJButtonOpen().setName(openButtonName);
		getResetJsonResponseFileButton().setName(resetButtonName);
	}

	public void setOfflinePanelNames(String modeTextfieldName, String writeTokenButtonName) {
		getEcuModeTextField().setName(modeTextfieldName);
		getWriteSecureTokenToEcuOfflineButton().setName(writeTokenButtonName);
	}

	/**
	 * Field mode switch. Unlike the other four actions, it calls the no-argument superclass
	 * constructor.
	 */
	private class FieldModeSwitchAction extends AbstractGuiProgressAction {
		public FieldModeSwitchAction() {
			super();
			putValue(Action.NAME, "Field Mode");
			// Every action starts disabled and becomes usable only through
			// setButtonsEnabled(true).
			setEnabled(false);
		}

		@Override
		protected void beforeDoActionPerformed() throws EsysException {
			super.beforeDoActionPerformed();
			// Checks only the connection, not backend preconditions, before switching to field
			// mode.
			PsdzConnection.checkConnection();
		}

		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
			controller.switchToFieldMode();
		}

		private static final long serialVersionUID = 1776933325921610255L;
	}

	private class PlantModeRequestAction extends AbstractGuiProgressAction {
		public PlantModeRequestAction() {
			super(false, false);
			putValue(Action.NAME, "Plant Mode");
			setEnabled(false);
		}

		@Override
		protected void beforeDoActionPerformed() throws EsysException {
			super.beforeDoActionPerformed();
			// Online requests first check the backend preconditions and then the connection,
			// before the controller is called.
			SfaUtils.checkBackendPreconditions();
			PsdzConnection.checkConnection();
		}

		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
			// handleproxy is called before the mode switch request.
			controller.handleproxy();
			controller.switchToPlantMode();
		}

		private static final long serialVersionUID = 3540794484927400601L;
	}

	private class EngineeringModeRequestAction extends AbstractGuiProgressAction {
		public EngineeringModeRequestAction() {
			super(false, false);
			putValue(Action.NAME, "Engineering Mode");
			setEnabled(false);
		}

		@Override
		protected void beforeDoActionPerformed() throws EsysException {
			super.beforeDoActionPerformed();
			SfaUtils.checkBackendPreconditions();
			PsdzConnection.checkConnection();
		}

		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
			// Same sequence as the plant mode request: proxy handling first, then the engineering
			// mode switch.
			controller.handleproxy();
			controller.switchToEngineeringMode();
		}

		private static final long serialVersionUID = 5782658143201734731L;
	}

	private class WriteSecureTokenSetOfflineAction extends AbstractGuiProgressAction {
		public WriteSecureTokenSetOfflineAction() {
			super(false, false);
			// The label comes from the message bundle, unlike the hard-coded English labels of the
			// three mode actions.
			putValue(Action.NAME, Messages.getString("SFA.Comfort.SecureEcuMode.button.sendTokenToEcu"));
			setEnabled(false);
		}

		@Override
		protected void beforeDoActionPerformed() throws EsysException {
			super.beforeDoActionPerformed();
			// The offline write needs the connection but no backend check.
			PsdzConnection.checkConnection();
		}

		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
			// Writes the secure token set, which is presumably the one chosen in the JSON file
			// panel above, to the ECUs.
			controller.writeSecureTokenSetToEcusOffline();
		}

		private static final long serialVersionUID = 7641381726489646727L;
	}

	private class ReadEcuModeAction extends AbstractGuiProgressAction {
		public ReadEcuModeAction() {
			super(false, false);
			putValue(Action.NAME, Messages.getString("SFA.Expert.TokenManager.button.readEcuMode"));
			setEnabled(false);
		}

		@Override
		protected void beforeDoActionPerformed() throws EsysException {
			super.beforeDoActionPerformed();
			// Checks the connection before the controller reads the ECU mode.
			PsdzConnection.checkConnection();
		}

		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
			controller.readEcuMode();
		}

		private static final long serialVersionUID = -4870600080688231919L;
	}
}
