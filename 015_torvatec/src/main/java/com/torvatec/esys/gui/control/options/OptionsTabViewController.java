/*
 * Maps each control of the general options tab onto a stored property, in both directions.
 * resetUserInput reads the properties into the checkboxes and radio buttons, and
 * applyChangesToProperties writes them back. For properties phrased as hide or do-not flags, it
 * inverts the boolean, so a ticked box means the feature is shown or enabled. Only a change of
 * mode can make apply report that a restart is needed.
 */
package com.torvatec.esys.gui.control.options;

import com.torvatec.esys.commons.EsysConstants;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.gui.automation.dialog.options.setting.NameMngrOptionsTabViewController;

import java.awt.Frame;
import java.util.Map;

import javax.swing.JPanel;

public class OptionsTabViewController extends AbstractPropertiesTabViewController {

	OptionsTabView optionsTabView = null;

	/**
	 * The view creates every component in its own constructor, so resetUserInput can fill them and
	 * setGuiNames can name the whole tab right away.
	 */
	public OptionsTabViewController(final Frame frame, final DialogSettingOptions dialogOptions) {
		super(dialogOptions);
		optionsTabView = new OptionsTabView(frame);
		initialize();
		resetUserInput();
		setGuiNames(Map.of(NameMngrOptionsTabViewController.Views.OPTIONS_TAB, optionsTabView), this);
	}

	/**
	 * Left empty because this tab has no actions or listeners to wire, unlike the ODX tab.
	 */
	private void initialize() {
		// not needed
	}

	@Override
	public JPanel getTabContent() {
		return optionsTabView.getTabView();
	}

	@Override
	public boolean applyChangesToProperties() {
		boolean changesRequireRestart = false;

		// Option for displaying the 'canceled....' dialogs
		PropertyManager.setProperty("message.hide.C079", Boolean.toString(!optionsTabView.getJCheckBoxShowCanceledDialog().isSelected()));
		// Worked example of the inversion: a ticked box gives isSelected true, so "false" is
		// stored and the warning is not hidden; an unticked box stores "true".
		PropertyManager.setProperty("message.hide.G080.module.exit", Boolean.toString(!optionsTabView.getJCheckFileNotSavedWarning().isSelected()));
		PropertyManager.setProperty("TalExecution.doNotUpdateVcm", Boolean.toString(!optionsTabView.getJCheckBoxVcmUpdate().isSelected()));
		PropertyManager.setProperty("message.hide.G127", Boolean.toString(!optionsTabView.getJCheckBoxShowWarningPdxChargerTalGeneration().isSelected()));
		PropertyManager.setProperty("TalExecution.doNotCheckSWE", Boolean.toString(!optionsTabView.getJCheckBoxCheckSWE().isSelected()));
		PropertyManager.setProperty("TalExecution.doNotUpdateMsm", Boolean.toString(!optionsTabView.getJCheckBoxMsmUpdate().isSelected()));
		PropertyManager.setProperty("message.hide.G168", Boolean.toString(!optionsTabView.getJCheckBoxConnectionInfo().isSelected()));
		PropertyManager.setProperty("message.hide.G172", Boolean.toString(!optionsTabView.getJCheckBoxShowWarningOtherProcesses().isSelected()));
		// SVT.Collapsed, ClearListOfRecentFiles and the last four keys store the selection
		// unchanged; only message.hide.G200 in between is negated again.
		PropertyManager.setProperty("SVT.Collapsed", Boolean.toString(optionsTabView.getJCheckBoxShowSVTCollapsed().isSelected()));
		PropertyManager.setProperty("message.hide.G200", Boolean.toString(!optionsTabView.getJCheckBoxShowTALFinished().isSelected()));
		PropertyManager.setProperty("ClearListOfRecentFiles", Boolean.toString(optionsTabView.getJCheckBoxDeleteHistoryFiles().isSelected()));
		PropertyManager.setProperty("TalExecution.readSVT", Boolean.toString(optionsTabView.getJCheckBoxReadSVT().isSelected()));
		PropertyManager.setProperty("SOURCE_DATE_EPOCH", Boolean.toString(optionsTabView.getJCheckBoxSourceDateEpoch().isSelected()));
		PropertyManager.setProperty("TalExecution.doExpectedSgbmidCheck", Boolean.toString(optionsTabView.getJCheckBoxExpSgbmidCheck().isSelected()));
		PropertyManager.setProperty("TalExecution.doS1Verification", Boolean.toString(optionsTabView.getJCheckBoxS1Verification().isSelected()));

		// Change Ux/L6
		final EsysConstants.EsysModeProperty mode = new EsysConstants.EsysModeProperty(optionsTabView.getJRadioButtonUx().isSelected());
		// The flag is still false at this point, so the result depends only on valueChanged, which
		// is read before setNewValue stores the choice.
		changesRequireRestart = changesRequireRestart || mode.valueChanged();
		mode.setNewValue();

		return changesRequireRestart;
	}

	/**
	 * Every property written by applyChangesToProperties is read back here with the same negation,
	 * line for line, so the two methods must be changed together.
	 */
	@Override
	public void resetUserInput() {
		// Show 'canceled...' dialogs unless the hide property is set
		final boolean showCancelDlg = !PropertyManager.getPropertyAsBoolean("message.hide.C079");
		optionsTabView.getJCheckBoxShowCanceledDialog().setSelected(showCancelDlg);
		final boolean checkDirtyModule = !PropertyManager.getPropertyAsBoolean("message.hide.G080.module.exit");
		optionsTabView.getJCheckFileNotSavedWarning().setSelected(checkDirtyModule);
		optionsTabView.getJCheckBoxVcmUpdate().setSelected(!PropertyManager.getPropertyAsBoolean("TalExecution.doNotUpdateVcm"));
		optionsTabView.getJCheckBoxShowWarningPdxChargerTalGeneration()
				.setSelected(!PropertyManager.getPropertyAsBoolean("message.hide.G127"));
		optionsTabView.getJCheckBoxCheckSWE().setSelected(!PropertyManager.getPropertyAsBoolean("TalExecution.doNotCheckSWE"));
		optionsTabView.getJCheckBoxMsmUpdate().setSelected(!PropertyManager.getPropertyAsBoolean("TalExecution.doNotUpdateMsm"));
		optionsTabView.getJCheckBoxConnectionInfo().setSelected(!PropertyManager.getPropertyAsBoolean("message.hide.G168"));
		optionsTabView.getJCheckBoxShowWarningOtherProcesses()
				.setSelected(!PropertyManager.getPropertyAsBoolean("message.hide.G172"));
		optionsTabView.getJCheckBoxShowSVTCollapsed().setSelected(PropertyManager.getPropertyAsBoolean("SVT.Collapsed"));
		optionsTabView.getJCheckBoxShowTALFinished().setSelected(!PropertyManager.getPropertyAsBoolean("message.hide.G200"));
		optionsTabView.getJCheckBoxDeleteHistoryFiles().setSelected(PropertyManager.getPropertyAsBoolean("ClearListOfRecentFiles"));
		// This box and the two verification boxes below use the DefaultTrue getter, unlike all the
		// other boxes, so their unset default differs.
		optionsTabView.getJCheckBoxReadSVT().setSelected(PropertyManager.getPropertyAsBooleanDefaultTrue("TalExecution.readSVT"));
		optionsTabView.getJCheckBoxSourceDateEpoch().setSelected(PropertyManager.getPropertyAsBoolean("SOURCE_DATE_EPOCH"));
		optionsTabView.getJCheckBoxExpSgbmidCheck()
				.setSelected(PropertyManager.getPropertyAsBooleanDefaultTrue("TalExecution.doExpectedSgbmidCheck"));
		optionsTabView.getJCheckBoxS1Verification()
				.setSelected(PropertyManager.getPropertyAsBooleanDefaultTrue("TalExecution.doS1Verification"));

		// Ux/L6
		final EsysConstants.EsysModeProperty mode = new EsysConstants.EsysModeProperty();
		// Both buttons are set from the stored mode. Because they share a ButtonGroup in the view,
		// selecting one clears the other.
		optionsTabView.getJRadioButtonUx().setSelected(mode.isBike());
		optionsTabView.getJRadioButtonL6().setSelected(mode.isCar());
	}

	/**
	 * Every control on this tab is a checkbox or radio button, so no input can be invalid.
	 */
	@Override
	protected boolean currentUserInputIsValid() {
		return true;
	}
}
