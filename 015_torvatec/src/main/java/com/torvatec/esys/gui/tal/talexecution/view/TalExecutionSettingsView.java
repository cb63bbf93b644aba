package com.torvatec.esys.gui.tal.talexecution.view;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.tal.TalExecutionSettings;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.tal.talexecution.controller.TalExecutionSettingsController;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Parameter tab of the TAL execution: the settings of the run (parallel, repetitions, programming
 * counter, HTTP update, TAL modification, RoE, BTLD optimisation, local NCDs, programming mode
 * switch of gateways) and the mileage read from the vehicle.
 */
public class TalExecutionSettingsView extends AbstractView {

	private static final long serialVersionUID = 1L;

	private final TalExecutionSettingsController controller;
	private final JCheckBox jCheckBoxParallel = new JCheckBox(Messages.getString("TalExecView.Papr"));
	private final JTextField jTextFieldReply = new JTextField("1", 4);
	private final JCheckBox jCheckBoxProCnt = new JCheckBox(Messages.getString("TalExecView.ProCnt"));
	private final JCheckBox jCheckBoxDeactivateHttp = new JCheckBox(Messages.getString("TalExecView.DeactivateHttp"));
	private final JCheckBox jCheckBoxModifyTal = new JCheckBox(Messages.getString("TalExecutionSettingsView.modifyTal"));
	private final JRadioButton jRadioButtonOverwrite = new JRadioButton(TalExecutionSettings.ModifyTalType.overwrite.name());
	private final JRadioButton jRadioButtonMerge = new JRadioButton(TalExecutionSettings.ModifyTalType.merge.name());
	private final JCheckBox jCheckBoxRoE = new JCheckBox(Messages.getString("TalExecView.RoE"));
	private final JCheckBox jCheckBoxOptimizableBtldUpdate = new JCheckBox(Messages.getString("TalExecutionSettingsView.optimizableBtld"));
	private final JCheckBox jCheckBoxUseLocalNcd = new JCheckBox(Messages.getString("TalExecutionSettingsView.localNcd"));
	private final JTextField jTextFieldLocalNcd = new JTextField(30);
	private final JCheckBox jCheckBoxProgrammingModeSwitch = new JCheckBox(Messages.getString("TalExecView.ModeProgramming"));
	private final JTextField jTextFieldMileage = new JTextField(8);
	private final Action actionReadMileage = new ReadMileageAction();
	private final JButton jButtonReadMileage = new JButton(actionReadMileage);
	private final JButton jButtonLoadNcdDir = new JButton("...");
	private final JButton jButtonRestoreDefaults = new JButton(Messages.getString("TalExecutionSettingsView.defaults"));
	private final JPanel gatewayPanel = new JPanel(new BorderLayout());
	private final JPanel udsToPreventPanel = new JPanel(new BorderLayout());
	private final JScrollPane mainJScrollPane;

	public TalExecutionSettingsView(final Frame frame, final TalExecutionSettingsController controller) {
		super(frame);
		this.controller = controller;
		ButtonGroup group = new ButtonGroup();
		group.add(jRadioButtonOverwrite);
		group.add(jRadioButtonMerge);
		jTextFieldMileage.setEditable(false);
		jButtonLoadNcdDir.addActionListener(e -> {
			JFileChooser chooser = new JFileChooser(jTextFieldLocalNcd.getText());
			chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			if (chooser.showOpenDialog(getFrame()) == JFileChooser.APPROVE_OPTION) {
				jTextFieldLocalNcd.setText(chooser.getSelectedFile().getAbsolutePath());
			}
		});
		jButtonRestoreDefaults.addActionListener(e -> controller.restoreDefaultValues());
		jCheckBoxProgrammingModeSwitch.addActionListener(e -> controller.enableProgModeTable(jCheckBoxProgrammingModeSwitch.isSelected()));

		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		add(row(jCheckBoxParallel, new JLabel(Messages.getString("TalExecView.WH")), jTextFieldReply, jCheckBoxProCnt));
		add(row(jCheckBoxDeactivateHttp, jCheckBoxRoE, jCheckBoxOptimizableBtldUpdate));
		add(row(jCheckBoxModifyTal, jRadioButtonOverwrite, jRadioButtonMerge));
		add(row(jCheckBoxUseLocalNcd, jTextFieldLocalNcd, jButtonLoadNcdDir));
		add(row(new JLabel(Messages.getString("TalExecView.Mileage")), jTextFieldMileage, jButtonReadMileage));
		add(row(jCheckBoxProgrammingModeSwitch));
		add(gatewayPanel);
		add(udsToPreventPanel);
		add(row(jButtonRestoreDefaults));
		mainJScrollPane = new JScrollPane(this);
	}

	private static JPanel row(java.awt.Component... parts) {
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		for (java.awt.Component part : parts) {
			panel.add(part);
		}
		return panel;
	}

	/** Reads the mileage from the vehicle. */
	private final class ReadMileageAction extends AbstractGuiAction {
		private static final long serialVersionUID = 1L;

		@Override
		protected void init() {
			putValue(Action.NAME, Messages.getString("TalExecView.ButtonMileage"));
			putValue(Action.SHORT_DESCRIPTION, Messages.getString("TalExecView.ButtonMileage.description"));
		}

		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
			controller.checkConnection();
			controller.readGWSZ();
		}
	}

	public JScrollPane getMainJScrollPane() {
		return mainJScrollPane;
	}

	public JPanel getGatewayPanel() {
		return gatewayPanel;
	}

	public JPanel getUdsToPreventPanel() {
		return udsToPreventPanel;
	}

	public final void initSettings(final TalExecutionSettings settings) {
		jCheckBoxParallel.setSelected(settings.isParallel());
		jTextFieldReply.setText(String.valueOf(settings.getReply()));
		jCheckBoxProCnt.setSelected(settings.isProgrammingCounter());
		jCheckBoxDeactivateHttp.setSelected(settings.isDeactivateHttp());
		jCheckBoxModifyTal.setSelected(settings.isModifyTal());
		jRadioButtonMerge.setSelected(settings.getModifyTalType() == TalExecutionSettings.ModifyTalType.merge);
		jRadioButtonOverwrite.setSelected(settings.getModifyTalType() != TalExecutionSettings.ModifyTalType.merge);
		jCheckBoxRoE.setSelected(settings.isRoEdisabled());
		jCheckBoxOptimizableBtldUpdate.setSelected(settings.isOptimizableBtldUpdate());
		jCheckBoxUseLocalNcd.setSelected(settings.isUseLocalNcd());
		jTextFieldLocalNcd.setText(settings.getLocalNcdPath() == null ? "" : settings.getLocalNcdPath());
		jCheckBoxProgrammingModeSwitch.setSelected(settings.isProgrammingModeSwitchActive());
		setMileage("0");
		setEnabledAll(true);
	}

	/**
	 * Writes the settings of the form; a repetition count that is no number is taken as 1.
	 */
	public final void readSettingsFromView(final TalExecutionSettings settings) {
		settings.setParallel(jCheckBoxParallel.isSelected());
		int reply;
		try {
			reply = Integer.parseInt(jTextFieldReply.getText().trim());
		} catch (NumberFormatException e) {
			reply = 1;
		}
		settings.setReply(reply);
		settings.setProgrammingCounter(jCheckBoxProCnt.isSelected());
		settings.setDeactivateHttp(jCheckBoxDeactivateHttp.isSelected());
		settings.setModifyTal(jCheckBoxModifyTal.isSelected());
		settings.setModifyTalType(jRadioButtonMerge.isSelected() ? TalExecutionSettings.ModifyTalType.merge
				: TalExecutionSettings.ModifyTalType.overwrite);
		settings.setGWSZ(jTextFieldMileage.getText());
		settings.setRoEdisabled(jCheckBoxRoE.isSelected());
		settings.setOptimizableBtldUpdate(jCheckBoxOptimizableBtldUpdate.isSelected());
		settings.setUseLocalNcd(jCheckBoxUseLocalNcd.isSelected());
		settings.setLocalNcdPath(jTextFieldLocalNcd.getText().trim());
		settings.setProgrammingModeSwitchActive(jCheckBoxProgrammingModeSwitch.isSelected());
	}

	/** The HTTP update switch stays off when the settings do not use the HTTP server. */
	public final void setEnabledAll(final boolean enabled) {
		for (javax.swing.JComponent c : new javax.swing.JComponent[] { jCheckBoxParallel, jTextFieldReply, jCheckBoxProCnt,
				jCheckBoxModifyTal, jRadioButtonOverwrite, jRadioButtonMerge, jCheckBoxRoE, jCheckBoxOptimizableBtldUpdate,
				jCheckBoxUseLocalNcd, jTextFieldLocalNcd, jButtonLoadNcdDir, jCheckBoxProgrammingModeSwitch, jButtonRestoreDefaults }) {
			c.setEnabled(enabled);
		}
		jCheckBoxDeactivateHttp.setEnabled(enabled && PropertyManager.getPropertyAsBooleanDefaultTrue("HttpUpdate.Activation"));
	}

	/**
	 * @throws EsysAppException G025 if the number of repetitions is no number
	 */
	public final void checkUserInput() throws com.torvatec.esys.commons.exception.EsysAppException {
		if (!jTextFieldReply.getText().trim().matches("[0-9]+")) {
			throw new com.torvatec.esys.commons.exception.EsysAppException("G025");
		}
	}

	public boolean isEnabledRoECheckBox() {
		return jCheckBoxRoE.isEnabled();
	}

	public void setEnabledRoECheckBox(final boolean enabled) {
		jCheckBoxRoE.setEnabled(enabled);
	}

	public boolean isSelectedRoECheckBox() {
		return jCheckBoxRoE.isSelected();
	}

	public void setSelectedRoECheckBox(final boolean selected) {
		jCheckBoxRoE.setSelected(selected);
	}

	public final void setMileage(final String text) {
		jTextFieldMileage.setText(text);
	}

	public final void setActionReadGWSZEnabled(final boolean enable) {
		actionReadMileage.setEnabled(enable);
	}

	public void setNameTab(String name) {
		mainJScrollPane.setName(name);
	}

	public void setNameButtonReadMileage(String name) {
		jButtonReadMileage.setName(name);
	}

	public void setNameButtonLoadNcdDir(String name) {
		jButtonLoadNcdDir.setName(name);
	}

	public void setNameButtonRestoreDefaults(String name) {
		jButtonRestoreDefaults.setName(name);
	}

	public void setNameCheckBoxParallel(String name) {
		jCheckBoxParallel.setName(name);
	}

	public void setNameCheckBoxCnt(String name) {
		jCheckBoxProCnt.setName(name);
	}

	public void setNameCheckBoxDeactivateHttp(String name) {
		jCheckBoxDeactivateHttp.setName(name);
	}

	public void setNameCheckBoxModifyTal(String name) {
		jCheckBoxModifyTal.setName(name);
	}

	public void setNameCheckBoxRoe(String name) {
		jCheckBoxRoE.setName(name);
	}

	public void setNameCheckBoxOptimizableBtldUpdate(String name) {
		jCheckBoxOptimizableBtldUpdate.setName(name);
	}

	public void setNameCheckBoxUseLocalNcd(String name) {
		jCheckBoxUseLocalNcd.setName(name);
	}

	public void setNameCheckBoxProgrammingModeSwitch(String name) {
		jCheckBoxProgrammingModeSwitch.setName(name);
	}

	public void setNameRadioButtonOverwrite(String name) {
		jRadioButtonOverwrite.setName(name);
	}

	public void setNameRadioButtonMerge(String name) {
		jRadioButtonMerge.setName(name);
	}

	public void setNameTextFieldReply(String name) {
		jTextFieldReply.setName(name);
	}

	public void setNameTextFieldMileage(String name) {
		jTextFieldMileage.setName(name);
	}

	public void setNameTextFieldLocalNcd(String name) {
		jTextFieldLocalNcd.setName(name);
	}
}
