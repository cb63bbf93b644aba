package com.torvatec.esys.gui.control.options;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.automation.dialog.options.setting.NameMngrFSCTabViewController;

import java.awt.Frame;
import java.io.File;
import java.util.Map;

import javax.swing.JFileChooser;
import javax.swing.JPanel;

/**
 * Controller of the FSC tab: properties FSC_CERT_PATH, PROPERTY_FSC_PERIODICAL_CHECK ("true" /
 * "false") and PROPERTY_FSC_VERIFY_ON ("1" / "0").
 */
public class FSCTabViewController extends AbstractPropertiesTabViewController {

	private final FSCTabView fscTabView;

	public FSCTabViewController(Frame frame, DialogSettingOptions dialogOptions) {
		super(dialogOptions);
		fscTabView = new FSCTabView(frame);
		fscTabView.getFSCCertFileNamePanel().setActionOpen(fscTabView.getSelectCertAction(this));
		resetUserInput();
		Map<IViewKey, Object> usedView = Map.of(NameMngrFSCTabViewController.Views.FSC_TAB, fscTabView,
				NameMngrFSCTabViewController.Views.FILE_PANEL, fscTabView.getFSCCertFileNamePanel());
		setGuiNames(usedView, this);
	}

	public void selectCertFile() {
		JFileChooser fc = new JFileChooser(new File(fscTabView.getFSCCertFileNamePanel().getFileNameTextFieldValue()));
		fc.setDialogTitle(Messages.getString("DialogOptions.10"));
		fc.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		if (fc.showOpenDialog(parentComponent) == JFileChooser.APPROVE_OPTION) {
			fscTabView.getFSCCertFileNamePanel().setTextFieldText(fc.getSelectedFile().getAbsolutePath());
		}
	}

	@Override
	public JPanel getTabContent() {
		return fscTabView.getTabView();
	}

	@Override
	public boolean applyChangesToProperties() {
		PropertyManager.setProperty("FSC_CERT_PATH", fscTabView.getFSCCertFileNamePanel().getFileNameTextFieldValue());
		PropertyManager.setProperty("PROPERTY_FSC_PERIODICAL_CHECK", String.valueOf(fscTabView.getJCheckBoxFSCPC().isSelected()));
		PropertyManager.setProperty("PROPERTY_FSC_VERIFY_ON", fscTabView.getJCheckBoxFSCVerify().isSelected() ? "1" : "0");
		return false;
	}

	@Override
	public void resetUserInput() {
		fscTabView.getFSCCertFileNamePanel().setTextFieldText(PropertyManager.getProperty("FSC_CERT_PATH", ""));
		fscTabView.getJCheckBoxFSCPC().setSelected("true".equalsIgnoreCase(PropertyManager.getProperty("PROPERTY_FSC_PERIODICAL_CHECK", "false")));
		fscTabView.getJCheckBoxFSCVerify().setSelected("1".equals(PropertyManager.getProperty("PROPERTY_FSC_VERIFY_ON", "0")));
	}

	@Override
	protected boolean currentUserInputIsValid() {
		return true;
	}
}
