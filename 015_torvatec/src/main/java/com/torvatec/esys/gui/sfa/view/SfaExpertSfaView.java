/*
 * Swing panel for expert SFA operations, laid out as three stacked sections: an online section
 * with two checkboxes and a write button, an offline section with a checkbox, a JSON file chooser
 * with a reset button and a write-token-set button, and a read-status button. Each button is bound
 * to an action whose pre-step runs connection and selection checks and whose main step delegates
 * to the controller, passing checkbox states read at click time. Components are created lazily
 * once, so layout code, the naming setters and the actions all share the same instances. The
 * controller must be set through setController before any action can run, because every action
 * dereferences it.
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
import com.torvatec.esys.gui.sfa.controller.SfaExpertSfaController;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class SfaExpertSfaView extends AbstractView {

	private static final long serialVersionUID = 6499905367941647003L;
	/**
	 * Assigned after construction through setController; the three progress actions and the reset
	 * action all call methods on it.
	 */
	private transient SfaExpertSfaController controller;
	/**
	 * Initialised with the field declarations, which run before the constructor body, so the
	 * constructor can attach the file name panel to it; "json" is the file extension handed to the
	 * support.
	 */
	private final transient FileHandlingSupport jsonFileHandlingSupport = new FileHandlingSupport(this, ModuleId.SFAEXPERTVIEW.getKey(), Messages.getLabel(ModuleId.SFAEXPERTVIEW.getKey()),
			"json");
	private transient JCheckBox tokenRebuildCheckBox;
	private transient JCheckBox deleteTokensOnlineCheckBox;
	private transient JCheckBox deleteTokensOfflineCheckBox;
	private transient JButton writeSfaTargetStateButton;
	private transient JButton resetJsonFileButton;
	private transient JButton writeTokenSetButton;
	private transient JButton readSfaStatusButton;
	/**
	 * Final actions assigned in the constructor; the lazy button getters bind buttons to these
	 * fields with setAction.
	 */
	private final transient Action writeSfaPackageForOrderAction;
	private final transient Action writeTokenSetAction;
	private final transient Action readSfaStatusAction;
	private static final int BUTTON_WIDTH = 150;
	private static final int HORIZONTAL_INSET = 20;

	/**
	 * Create the panel.
	 * @param frm Frame
	 */
	public SfaExpertSfaView(Frame frm) {

		super(frm);
		// The panel is registered with the support before the layout is built, because
		// getJsonFileNamePanel and setOfflinePanelNames read it back from the support rather than
		// keeping their own reference.
		AbstractFileNamePanel fileNamePanel = new DefaultFileNamePanel(DefaultFileNamePanel.PanelConfig.WITHOUT_LABEL);
		fileNamePanel.setActionOpen(jsonFileHandlingSupport.getActionOpen());
		jsonFileHandlingSupport.setFileNamePanel(fileNamePanel);
		jsonFileHandlingSupport.getFileNamePanel().getFileNameTextfield().setEnabled(true);

		// These must be assigned before getContentPanel runs, since building the layout creates
		// the buttons and binds them to these fields; built later, the buttons would receive null
		// actions.
		writeSfaPackageForOrderAction = new WriteSfaPackageForOrderAction();
		writeTokenSetAction = new WriteTokenSetAction();
		readSfaStatusAction = new ReadSfaStatusAction();

		setLayout(new BorderLayout());
		add(getContentPanel(), BorderLayout.CENTER);

	}

	public void setController(SfaExpertSfaController controller) {

		this.controller = controller;
	}

	/**
	 * Links the JSON file handling controller and the support in both directions: the support gets
	 * the controller and the controller gets the support. The 30 by 21 minimum size keeps the text
	 * field from being squeezed below that in the horizontal BoxLayout of getJsonFileNamePanel.
	 */
	public void setControllerJsonFileHandling(JsonFileHandlingController fhcJson) {

		if (jsonFileHandlingSupport != null) {
			jsonFileHandlingSupport.setControllerFileHandling(fhcJson);
			Dimension dimMinTextField = new Dimension(30, 21);
			jsonFileHandlingSupport.getFileNamePanel().getFileNameTextfield().setMinimumSize(dimMinTextField);
			fhcJson.setSupport(jsonFileHandlingSupport);
		}
	}

	/**
	 * Buttons bound with setAction follow their action's enabled state, so this toggles the three
	 * operation buttons; the reset-file button uses a separate action and is not affected.
	 */
	public void setButtonsEnabled(boolean enabled) {

		writeSfaPackageForOrderAction.setEnabled(enabled);
		writeTokenSetAction.setEnabled(enabled);
		readSfaStatusAction.setEnabled(enabled);
	}

	/**
	 * Stacks the online, offline and status sections vertically with 10-pixel rigid gaps; each
	 * section is an anonymous AbstractView subclass constructed with the frame and a title string.
	 */
	private JPanel getContentPanel() {

		JPanel jPanel = new AbstractView(super.getFrame(), Messages.getString("SFA.Expert.Sfa.title")) {
			private static final long serialVersionUID = -6203643770726659042L;
		};
		jPanel.setLayout(new BoxLayout(jPanel, BoxLayout.Y_AXIS));
		jPanel.add(getOnlinePanel());
		jPanel.add(Box.createRigidArea(new Dimension(0, 10)));
		jPanel.add(getOfflinePanel());
		jPanel.add(Box.createRigidArea(new Dimension(0, 10)));
		jPanel.add(getReadSfaStatusPanel());
		return jPanel;
	}

	private JPanel getOnlinePanel() {

		JPanel jPanel = new AbstractView(super.getFrame(), Messages.getString("Online")) {
			private static final long serialVersionUID = 5691740432083580780L;
		};
		jPanel.setLayout(new GridBagLayout());
		// The 5000-pixel width lets the vertical BoxLayout stretch the section across the
		// available width, while the height stays between 85 and 100.
		jPanel.setMinimumSize(new Dimension(5000, 85));
		jPanel.setMaximumSize(new Dimension(5000, 100));
		jPanel.setPreferredSize(new Dimension(5000, 100));

		// One constraints object is reused for every row; GridBagLayout stores a copy on each add,
		// so changing it afterwards does not alter rows that were already added.
		final GridBagConstraints gbc = new GridBagConstraints();
		gbc.weightx = 1;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(0, HORIZONTAL_INSET, 0, HORIZONTAL_INSET);

		gbc.gridx = 0;
		gbc.gridy = 0;
		jPanel.add(getTokenRebuildCheckBox(), gbc);

		gbc.gridx = 0;
		gbc.gridy = 1;
		jPanel.add(getDeleteTokensOnlineCheckBox(), gbc);

		// Only the button row gets a 10-pixel bottom inset, separating it from the section's lower
		// edge.
		gbc.insets = new Insets(0, HORIZONTAL_INSET, 10, HORIZONTAL_INSET);
		gbc.gridx = 0;
		gbc.gridy = 2;
		jPanel.add(getWriteSfaTargetStateButton(), gbc);
		return jPanel;
	}

	private JPanel getOfflinePanel() {

		JPanel jPanel = new AbstractView(super.getFrame(), Messages.getString("Offline")) {
			private static final long serialVersionUID = 3423927619137093285L;
		};
		jPanel.setLayout(new GridBagLayout());
		jPanel.setMinimumSize(new Dimension(5000, 115));
		jPanel.setMaximumSize(new Dimension(5000, 135));
		jPanel.setPreferredSize(new Dimension(5000, 135));

		// The label is wrapped in its own JPanel so it is added as a single grid cell like the
		// other rows.
		JPanel tokenFileLabel = new JPanel();
		tokenFileLabel.add(new JLabel(Messages.getString("SFA.Expert.Sfa.label.tokenSetFile")));

		final GridBagConstraints gbc = new GridBagConstraints();
		gbc.weightx = 1;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(0, HORIZONTAL_INSET, 0, HORIZONTAL_INSET);

		gbc.gridx = 0;
		gbc.gridy = 0;
		jPanel.add(getDeleteTokensOfflineCheckBox(), gbc);

		gbc.gridx = 0;
		gbc.gridy = 1;
		jPanel.add(tokenFileLabel, gbc);

		gbc.insets = new Insets(0, HORIZONTAL_INSET, 0, HORIZONTAL_INSET);
		// Horizontal fill lets the file name row span the section width; fill is reset to NONE at
		// the next row so the write button keeps its fixed size.
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridx = 0;
		gbc.gridy = 2;
		jPanel.add(getJsonFileNamePanel(), gbc);

		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, HORIZONTAL_INSET, 0, HORIZONTAL_INSET);
		gbc.gridx = 0;
		gbc.gridy = 3;
		jPanel.add(getWriteTokenSetButton(), gbc);

		return jPanel;
	}

	private JPanel getReadSfaStatusPanel() {

		// Plain untitled panel; the leading rigid area of HORIZONTAL_INSET width indents the
		// button to match the left inset used inside the two sections.
		JPanel jPanel = new JPanel();
		jPanel.setMinimumSize(new Dimension(5000, 20));
		jPanel.setMaximumSize(new Dimension(5000, 30));
		jPanel.setPreferredSize(new Dimension(5000, 30));

		jPanel.setLayout(new BoxLayout(jPanel, BoxLayout.X_AXIS));

		jPanel.add(Box.createRigidArea(new Dimension(HORIZONTAL_INSET, 0)));

		jPanel.add(getReadSfaStatusButton());

		return jPanel;
	}

	private JPanel getJsonFileNamePanel() {

		JPanel jPanel = new JPanel();
		jPanel.setLayout(new BoxLayout(jPanel, BoxLayout.X_AXIS));
		jPanel.add(jsonFileHandlingSupport.getFileNamePanel());

		jPanel.add(getResetJsonResponseFileButton());

		return jPanel;
	}

	/**
	 * Lazy getter: the checkbox is created on first call and the same instance is returned
	 * afterwards, so layout, naming and the actions' isSelected reads all refer to one component.
	 */
	private JCheckBox getTokenRebuildCheckBox() {

		if (tokenRebuildCheckBox == null) {
			tokenRebuildCheckBox = new JCheckBox(Messages.getString("SFA.Expert.Sfa.checkBox.tokenRebuild"));
		}
		return tokenRebuildCheckBox;
	}

	private JCheckBox getDeleteTokensOnlineCheckBox() {

		if (deleteTokensOnlineCheckBox == null) {
			deleteTokensOnlineCheckBox = new JCheckBox(Messages.getString("SFA.Expert.Sfa.checkBox.deleteToken"));
		}
		return deleteTokensOnlineCheckBox;
	}

	/**
	 * A separate instance from the online checkbox, although both use the same label key, so the
	 * two sections keep independent selection state.
	 */
	private JCheckBox getDeleteTokensOfflineCheckBox() {

		if (deleteTokensOfflineCheckBox == null) {
			deleteTokensOfflineCheckBox = new JCheckBox(Messages.getString("SFA.Expert.Sfa.checkBox.deleteToken"));
		}
		return deleteTokensOfflineCheckBox;
	}

	/**
	 * Fixed at 300 pixels wide, wider than the BUTTON_WIDTH of 150 used by the other operation
	 * buttons.
	 */
	private JButton getWriteSfaTargetStateButton() {

		if (writeSfaTargetStateButton == null) {
			writeSfaTargetStateButton = new JButton();
			writeSfaTargetStateButton.setMinimumSize(new Dimension(300, 21));
			writeSfaTargetStateButton.setPreferredSize(new Dimension(300, 21));
			writeSfaTargetStateButton.setMaximumSize(new Dimension(300, 21));
			writeSfaTargetStateButton.setAction(writeSfaPackageForOrderAction);
		}
		return writeSfaTargetStateButton;
	}

	private JButton getWriteTokenSetButton() {

		if (writeTokenSetButton == null) {
			writeTokenSetButton = new JButton();
			writeTokenSetButton.setMinimumSize(new Dimension(BUTTON_WIDTH, 21));
			writeTokenSetButton.setPreferredSize(new Dimension(BUTTON_WIDTH, 21));
			writeTokenSetButton.setMaximumSize(new Dimension(BUTTON_WIDTH, 21));
			writeTokenSetButton.setAction(writeTokenSetAction);
			writeTokenSetButton.setName(SFAECUModeExtendedId.SFA_WRITE_TOKEN.getId());
		}
		return writeTokenSetButton;
	}

	private JButton getReadSfaStatusButton() {

		if (readSfaStatusButton == null) {
			readSfaStatusButton = new JButton();
			readSfaStatusButton.setMinimumSize(new Dimension(BUTTON_WIDTH, 21));
			readSfaStatusButton.setPreferredSize(new Dimension(BUTTON_WIDTH, 21));
			readSfaStatusButton.setMaximumSize(new Dimension(BUTTON_WIDTH, 21));
			readSfaStatusButton.setAction(readSfaStatusAction);
			readSfaStatusButton.setName(SFAECUModeExtendedId.SFA_READ_SFA_STATUS.getId());
		}
		return readSfaStatusButton;
	}

	/**
	 * The reset action is a plain AbstractGuiAction rather than a progress action and has no
	 * pre-step checks; it forwards straight to controller.resetJsonResponseFile.
	 */
	private JButton getResetJsonResponseFileButton() {

		if (resetJsonFileButton == null) {
			resetJsonFileButton = new JButton();
			AbstractGuiAction resetFileAction = new AbstractGuiAction() {
				private static final long serialVersionUID = -279737904743930005L;

				@Override
				protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
					controller.resetJsonResponseFile();
				}

			};
			resetFileAction.putValue(Action.NAME, Messages.getString("gui.RESET"));
			resetJsonFileButton.setAction(resetFileAction);
			resetJsonFileButton.setEnabled(true);

		}
		return resetJsonFileButton;
	}

	/**
	 * Because each getter creates its component when absent, these names can be set before or
	 * after the layout is built and land on the same instances.
	 */
	public void setOnlinePanelNames(String rebuildCheckboxName, String deleteTokenCheckboxName, String sfaResetButtonName) {

		getTokenRebuildCheckBox().setName(rebuildCheckboxName);
		getDeleteTokensOnlineCheckBox().setName(deleteTokenCheckboxName);
		getWriteSfaTargetStateButton().setName(sfaResetButtonName);
	}

	/**
	 * The write-token name given here replaces the SFA_WRITE_TOKEN id set when the button is
	 * created.
	 */
	public void setOfflinePanelNames(String deleteTokenCheckboxName, String fileHandlingTextfieldName, String openButtonName, String resetFileButtonName, String writeTokenButtonName) {

		getDeleteTokensOfflineCheckBox().setName(deleteTokenCheckboxName);
		jsonFileHandlingSupport.getFileNamePanel().getFileNameTextfield().setName(fileHandlingTextfieldName);
		jsonFileHandlingSupport.getFileNamePanel().getJButtonOpen().setName(openButtonName);
		getResetJsonResponseFileButton().setName(resetFileButtonName);
		getWriteTokenSetButton().setName(writeTokenButtonName);
	}

	/**
	 * Replaces the SFA_READ_SFA_STATUS id assigned when the button is created.
	 */
	public void setReadSFAButtonName(String name) {

		getReadSfaStatusButton().setName(name);
	}

	/**
	 * Pre-step checks the connection, then backend preconditions, then lets the controller
	 * validate the online delete-tokens choice; the main step configures the proxy and writes the
	 * package.
	 */
	private class WriteSfaPackageForOrderAction extends AbstractGuiProgressAction {

		private static final long serialVersionUID = 4892552816697260518L;

		public WriteSfaPackageForOrderAction() {

			super();
			putValue(Action.NAME, Messages.getString("SFA.Expert.Sfa.button.writeSfaPackageForOrder"));
		}

		@Override
		protected void beforeDoActionPerformed() throws EsysException {

			super.beforeDoActionPerformed();
			PsdzConnection.checkConnection();
			SfaUtils.checkBackendPreconditions();
			controller.checkDeleteTokenSelected(getDeleteTokensOnlineCheckBox().isSelected());
		}

		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
			// handleProxy is called before the write, and both online checkbox states are read at
			// execution time, not when the button was enabled.
			controller.handleProxy();
			controller.writePackageForOrder(getTokenRebuildCheckBox().isSelected(), getDeleteTokensOnlineCheckBox().isSelected());
		}
	}

	/**
	 * Unlike the online write, its pre-step checks only the connection and the offline
	 * delete-tokens choice, with no backend precondition check.
	 */
	private class WriteTokenSetAction extends AbstractGuiProgressAction {

		private static final long serialVersionUID = 5834269841473468087L;

		public WriteTokenSetAction() {

			super();
			putValue(Action.NAME, Messages.getString("SFA.Expert.Sfa.button.writeTokenFile"));
		}

		@Override
		protected void beforeDoActionPerformed() throws EsysException {

			super.beforeDoActionPerformed();
			PsdzConnection.checkConnection();
			controller.checkDeleteTokenSelected(getDeleteTokensOfflineCheckBox().isSelected());
		}

		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {

			// Reads the offline checkbox, not the online one, so the two sections' delete-tokens
			// choices stay independent.
			controller.writeTokenSet(getDeleteTokensOfflineCheckBox().isSelected());
		}
	}

	/**
	 * Its pre-step checks the connection only; it reads no checkbox state.
	 */
	private class ReadSfaStatusAction extends AbstractGuiProgressAction {

		private static final long serialVersionUID = -4239357070756318750L;

		public ReadSfaStatusAction() {
			super();
			putValue(Action.NAME, Messages.getString("SFA.Expert.TokenManager.button.readSfaStatus"));
		}

		@Override
		protected void beforeDoActionPerformed() throws EsysException {

			super.beforeDoActionPerformed();
			PsdzConnection.checkConnection();
		}

		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {

			controller.readSfaStatusShort();
		}

	}
}
