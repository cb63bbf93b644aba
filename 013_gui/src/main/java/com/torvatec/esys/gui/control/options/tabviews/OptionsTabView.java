/*
 * Builds the general-options tab: a one-column grid of twelve check boxes and a titled panel with
 * two mutually exclusive mode radio buttons. The constructor loads each control's first state from
 * PropertyManager. Several properties are stored as "hide" or "do not" flags and are negated, so a
 * ticked box means the message or step is on. Each control is created lazily by a private getter
 * and cached in a field, so the constructor, the panel builders and the public accessors all share
 * the same instances. The accessors report the current on-screen state, which can differ from the
 * stored properties after the user edits.
 */
package com.torvatec.esys.gui.control.options.tabviews;

import com.torvatec.esys.commons.EsysConstants;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.gui.Messages;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

public class OptionsTabView extends AbstractCommonTabView {
	
	private JCheckBox jCheckFileNotSavedWarning = null;
	private JCheckBox jCheckBoxShowCanceledDialog = null;

	private JCheckBox jCheckBoxVcmUpdate = null;
	private JCheckBox jCheckBoxMsmUpdate = null;
	private JCheckBox jCheckBoxConnectionInfo = null;
	private JCheckBox jCheckBoxShowWarningOtherProcesses = null;
	private JCheckBox jCheckBoxShowWarningPdxChargerTalGeneration = null;
	private JCheckBox jCheckBoxShowSVTCollapsed = null;
	private JCheckBox jCheckBoxShowTALFinished = null;
	private JCheckBox jCheckBoxDeleteHistoryFiles = null;
	private JCheckBox jCheckBoxReadSVT = null;
	private JCheckBox jCheckBoxCheckSWE = null;

	private JRadioButton jRadioButtonUx = null;
	private JRadioButton jRadioButtonL6 = null;

	public OptionsTabView(Frame frame) {
		super(frame);

		// Warning defaults
		final boolean checkDirtyModule = !PropertyManager.getPropertyAsBoolean("message.hide.G080.module.exit");
		// Negated: a true message.hide.G080.module.exit property leaves this box unticked, and a
		// false one ticks it.
		getJCheckFileNotSavedWarning().setSelected(checkDirtyModule);
		
		final boolean showCancelDlg = !PropertyManager.getPropertyAsBoolean("message.hide.C079");
		// message.hide.C079 is inverted the same way, so a hidden dialog shows here as an unticked
		// box.
		getJCheckBoxShowCanceledDialog().setSelected(showCancelDlg);
		
		// VCM update default
		getJCheckBoxVcmUpdate().setSelected(!PropertyManager.getPropertyAsBoolean("TalExecution.doNotUpdateVcm"));
		
		// Show SVT collapsed default
		getJCheckBoxShowSVTCollapsed().setSelected(PropertyManager.getPropertyAsBoolean("SVT.Collapsed"));
		
		// Clear list of recent files default
		getJCheckBoxDeleteHistoryFiles().setSelected(PropertyManager.getPropertyAsBoolean("ClearListOfRecentFiles"));
		
		// MSM update default
		getJCheckBoxMsmUpdate().setSelected(!PropertyManager.getPropertyAsBoolean("TalExecution.doNotUpdateMsm"));
		
		// Connection info default
		getJCheckBoxConnectionInfo().setSelected(!PropertyManager.getPropertyAsBoolean("message.hide.G168"));
		
		// ShowWarningOtherProcesses default
		getJCheckBoxShowWarningOtherProcesses().setSelected(!PropertyManager.getPropertyAsBoolean("message.hide.G172"));
		
		// Show warning about missing generation PDX Charger default
		getJCheckBoxShowWarningPdxChargerTalGeneration().setSelected(!PropertyManager.getPropertyAsBoolean("message.hide.G127"));
		
		// Inverted like the VCM and MSM flags: a true TalExecution.doNotCheckSWE means the box
		// starts unticked. The read-SVT box below is the exception among the check boxes, read
		// through getPropertyAsBooleanDefaultTrue rather than getPropertyAsBoolean.
		getJCheckBoxCheckSWE().setSelected(!PropertyManager.getPropertyAsBoolean("TalExecution.doNotCheckSWE"));
		
		getJCheckBoxShowTALFinished().setSelected(!PropertyManager.getPropertyAsBoolean("message.hide.G200"));
		
		// Read SVT during TAL execution default
		getJCheckBoxReadSVT().setSelected(PropertyManager.getPropertyAsBooleanDefaultTrue("TalExecution.readSVT"));
		
		// The mode is read once here, and each radio button is set from its own answer, isBike or
		// isCar.
		EsysConstants.EsysModeProperty mode = new EsysConstants.EsysModeProperty();
		
		// Both buttons are set before getJPanelModus puts them in a ButtonGroup. If both answers
		// were true, L6 is added to the group first and then Ux. ButtonGroup deselects a selected
		// button added to a group that already has a selection, so only L6 stays selected. If both
		// answers are false, neither button starts selected.
		getJRadioButtonUx().setSelected(mode.isBike());
		getJRadioButtonL6().setSelected(mode.isCar());
		
	}

	public JPanel getJPanelOptionsTab() {
		final JPanel jPanelOptionsTab = new JPanel();
		jPanelOptionsTab.setLayout(new FlowLayout(FlowLayout.LEFT));
		jPanelOptionsTab.add(getJPanelOptions());
		jPanelOptionsTab.add(getJPanelModus());
		return jPanelOptionsTab; 
	}
	
	private JPanel getJPanelOptions() {
		// The grid below holds twelve rows. The 310-pixel height minus the 10+10 top and bottom
		// border leaves 290 pixels, so each check box gets about 290/12 ≈ 24 pixels.
		final int PANEL_HIGHT = 310;
		JPanel jPanelOptions = new JPanel();
		// Zero rows with one column lets GridLayout add one row per component, so the order of the
		// add calls below is the on-screen order.
		jPanelOptions.setLayout(new GridLayout(0, 1));
		jPanelOptions.setBorder(BorderFactory.createEmptyBorder(10, 20, 10, 10));
		jPanelOptions.setPreferredSize(new Dimension(535, PANEL_HIGHT));
		jPanelOptions.add(getJCheckBoxShowCanceledDialog());
		jPanelOptions.add(getJCheckFileNotSavedWarning());
		jPanelOptions.add(getJCheckBoxVcmUpdate());
		jPanelOptions.add(getJCheckBoxShowWarningPdxChargerTalGeneration());
		jPanelOptions.add(getJCheckBoxCheckSWE());
		jPanelOptions.add(getJCheckBoxMsmUpdate());
		jPanelOptions.add(getJCheckBoxConnectionInfo());
		jPanelOptions.add(getJCheckBoxShowWarningOtherProcesses());
		jPanelOptions.add(getJCheckBoxShowSVTCollapsed());
		jPanelOptions.add(getJCheckBoxShowTALFinished());
		jPanelOptions.add(getJCheckBoxDeleteHistoryFiles());
		jPanelOptions.add(getJCheckBoxReadSVT());
		
		return jPanelOptions;
	}

	private JPanel getJPanelModus() {
		JPanel jPanelModus = new JPanel();
		jPanelModus.setLayout(new FlowLayout(FlowLayout.LEFT));
		jPanelModus.setPreferredSize(dimensionOneLine);
		jPanelModus.setBorder(BorderFactory.createTitledBorder(null, Messages.getString("DialogOptions.ux.option.header"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
		// Grouping L6 and Ux makes selecting one clear the other. Each call of this method creates
		// a new group.
		ButtonGroup modus = new ButtonGroup();
		modus.add(getJRadioButtonL6());
		modus.add(getJRadioButtonUx());
		jPanelModus.add(getTwoRadioButtons(getJRadioButtonL6(), getJRadioButtonUx()));
		return jPanelModus;
	}

	/**
	 * Each control getter creates its control on the first call, with a localized label from
	 * Messages, and returns that same instance afterwards. This is what lets the constructor set
	 * the state before any panel is built.
	 */
	private JCheckBox getJCheckFileNotSavedWarning() {
		if(jCheckFileNotSavedWarning == null){
			jCheckFileNotSavedWarning = new JCheckBox(Messages.getString("DialogOptions.checkbox.fileNotSavedWarning"));
		}
		return jCheckFileNotSavedWarning;
	}
	
	private JCheckBox getJCheckBoxVcmUpdate() {
		if (jCheckBoxVcmUpdate == null) {
			jCheckBoxVcmUpdate = new JCheckBox(Messages.getString("DialogOptions.checkbox.updateVcm"));
		}
		return jCheckBoxVcmUpdate;
	}
	
	private JCheckBox getJCheckBoxMsmUpdate() {
		if (jCheckBoxMsmUpdate == null) {
			jCheckBoxMsmUpdate = new JCheckBox(Messages.getString("DialogOptions.checkbox.updateMsm"));
		}
		return jCheckBoxMsmUpdate;
	}
	
	private JCheckBox getJCheckBoxConnectionInfo() {
		if (jCheckBoxConnectionInfo == null) {
			jCheckBoxConnectionInfo = new JCheckBox(Messages.getString("DialogOptions.checkbox.connectionInfo"));
		}
		return jCheckBoxConnectionInfo;
	}
	
	private JCheckBox getJCheckBoxShowWarningOtherProcesses() {
		if (jCheckBoxShowWarningOtherProcesses == null) {
			jCheckBoxShowWarningOtherProcesses = new JCheckBox(Messages.getString("DialogOptions.checkbox.showWarningOtherProcesses"));
		}
		return jCheckBoxShowWarningOtherProcesses;
	}
	
	private JCheckBox getJCheckBoxShowSVTCollapsed() {
		if (jCheckBoxShowSVTCollapsed == null) {
			jCheckBoxShowSVTCollapsed = new JCheckBox(Messages.getString("DialogOptions.checkbox.showSVTCollapsed"));
		}
		return jCheckBoxShowSVTCollapsed;
	}
	
	private JCheckBox getJCheckBoxShowTALFinished() {
		if (jCheckBoxShowTALFinished == null) {
			jCheckBoxShowTALFinished = new JCheckBox(Messages.getString("DialogOptions.checkbox.showInfoTALFinished"));
		}
		return jCheckBoxShowTALFinished;
	}
	
	private JCheckBox getJCheckBoxDeleteHistoryFiles() {
		if (jCheckBoxDeleteHistoryFiles == null) {
			jCheckBoxDeleteHistoryFiles = new JCheckBox(Messages.getString("DialogOptions.checkbox.RecentFiles"));
		}
		return jCheckBoxDeleteHistoryFiles;
	}
	
	private JCheckBox getJCheckBoxReadSVT() {
		if (jCheckBoxReadSVT == null) {
			jCheckBoxReadSVT = new JCheckBox(Messages.getString("DialogOptions.checkbox.ReadSVT"));
		}
		return jCheckBoxReadSVT;
	}
	
	private JCheckBox getJCheckBoxShowWarningPdxChargerTalGeneration() {
		if (jCheckBoxShowWarningPdxChargerTalGeneration == null) {
			jCheckBoxShowWarningPdxChargerTalGeneration = new JCheckBox(Messages.getString("DialogOptions.checkbox.warinig.pdxcharger.talgeneration"));
		}
		return jCheckBoxShowWarningPdxChargerTalGeneration;
	}
	
	private JCheckBox getJCheckBoxCheckSWE() {
		if (jCheckBoxCheckSWE == null) {
			jCheckBoxCheckSWE = new JCheckBox(Messages.getString("DialogOptions.checkbox.check.swe"));
		}
		return jCheckBoxCheckSWE;
	}
	
	private JCheckBox getJCheckBoxShowCanceledDialog() {
		if(jCheckBoxShowCanceledDialog == null){
			jCheckBoxShowCanceledDialog = new JCheckBox(Messages.getString("DialogOptions.checkbox.showCanceledDialog"));
		}
		return jCheckBoxShowCanceledDialog;
	}

	private JRadioButton getJRadioButtonUx() {
		if(jRadioButtonUx == null){
			jRadioButtonUx = new JRadioButton(Messages.getString("DialogOptions.ux.option.bike"));
			jRadioButtonUx.setPreferredSize(new Dimension(90, 21));
		}
		return jRadioButtonUx;
	}

	private JRadioButton getJRadioButtonL6() {
		if(jRadioButtonL6 == null){
			jRadioButtonL6 = new JRadioButton(Messages.getString("DialogOptions.ux.option.car"));
			jRadioButtonL6.setPreferredSize(new Dimension(90, 21));
		}
		return jRadioButtonL6;
	}
	
	/**
	 * Reads the live check-box state, not the stored property. As the constructor mapped it, a
	 * ticked box is the inverse of message.hide.G080.module.exit.
	 */
	public boolean isJCheckFileNotSavedWarningSelected(){
		return getJCheckFileNotSavedWarning().isSelected();
	}
	
	/**
	 * A ticked box corresponds to a false TalExecution.doNotUpdateVcm in the constructor's
	 * mapping, and the MSM accessor below mirrors this for doNotUpdateMsm.
	 */
	public boolean isJCheckBoxVcmUpdateSelected() {
		return getJCheckBoxVcmUpdate().isSelected();
	}
	
	public boolean isJCheckBoxMsmUpdateSelected() {
		return getJCheckBoxMsmUpdate().isSelected();
	}
	
	public boolean isJCheckBoxConnectionInfoSelected() {
		return getJCheckBoxConnectionInfo().isSelected();
	}
	
	public boolean isJCheckBoxShowWarningOtherProcessesSelected() {
		return getJCheckBoxShowWarningOtherProcesses().isSelected();
	}
	
	public boolean isJCheckBoxShowSVTCollapsedSelected() {
		return getJCheckBoxShowSVTCollapsed().isSelected();
	}
	
	public boolean isJCheckBoxShowTALFinishedSelected() {
		return getJCheckBoxShowTALFinished().isSelected();
	}
	
	public boolean isJCheckBoxDeleteHistoryFilesSelected() {
		return getJCheckBoxDeleteHistoryFiles().isSelected();
	}
	
	/**
	 * True means the box is ticked. It was seeded through getPropertyAsBooleanDefaultTrue, unlike
	 * the other check boxes.
	 */
	public boolean isJCheckBoxReadSVTSelected() {
		return getJCheckBoxReadSVT().isSelected();
	}
	
	public boolean isJCheckBoxShowWarningPdxChargerTalGenerationSelected() {
		return getJCheckBoxShowWarningPdxChargerTalGeneration().isSelected();
	}
	
	public boolean isJCheckBoxCheckSWESelected() {
		return getJCheckBoxCheckSWE().isSelected();
	}
	
	public boolean isJCheckBoxShowCanceledDialogSelected(){
		return getJCheckBoxShowCanceledDialog().isSelected();
	}
	
	/**
	 * Both radio accessors can return false when the mode matched neither option at start-up and
	 * the user has not chosen one since.
	 */
	public boolean isJRadioButtonUxSelected(){
		return getJRadioButtonUx().isSelected();
	}
	
	public boolean isJRadioButtonL6Selected(){
		return getJRadioButtonL6().isSelected();
	}

}
