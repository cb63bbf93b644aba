package com.torvatec.esys.gui.control.options;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.gui.EsysUtil;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.automation.dialog.options.setting.NameMngrExternalAppTabViewController;
import com.torvatec.esys.gui.component.DefaultFileNamePanel;

import java.awt.Frame;
import java.io.File;
import java.util.Map;

import javax.swing.JFileChooser;
import javax.swing.JPanel;

/**
 * Controller of the external applications tab: properties Path.ExternalEditor and Path.Browser.
 * The default button empties both, so the system's own programs are used.
 */
public class ExternalAppTabViewController extends AbstractPropertiesTabViewController {

	private final ExternalAppTabView view;

	public ExternalAppTabViewController(Frame frame, DialogSettingOptions dialogOptions) {
		super(dialogOptions);
		view = new ExternalAppTabView(frame);
		view.getExternalEditorFileNamePanel().setActionOpen(
				view.getSelectProgramAction(this, view.getExternalEditorFileNamePanel(), Messages.getString("DialogOptions.9")));
		view.getBrowserFileNamePanel().setActionOpen(
				view.getSelectProgramAction(this, view.getBrowserFileNamePanel(), Messages.getString("DialogOptions.8")));
		view.getDefaultButton().addActionListener(e -> {
			view.getExternalEditorFileNamePanel().setTextFieldText("");
			view.getBrowserFileNamePanel().setTextFieldText("");
		});
		resetUserInput();
		Map<IViewKey, Object> usedView = Map.of(NameMngrExternalAppTabViewController.Views.EXTERNAL_TAB, view,
				NameMngrExternalAppTabViewController.Views.EXTERNAL_FILENAME_PANEL, view.getExternalEditorFileNamePanel(),
				NameMngrExternalAppTabViewController.Views.BROWSER_FILENAME_PANEL, view.getBrowserFileNamePanel());
		setGuiNames(usedView, this);
	}

	public void selectProgram(DefaultFileNamePanel panel, String title) {
		JFileChooser fc = new JFileChooser(new File(panel.getFileNameTextFieldValue()));
		fc.setDialogTitle(title);
		fc.setFileFilter(EsysUtil.getEsysUtil().getExeFileFilter());
		fc.setAcceptAllFileFilterUsed(true);
		if (fc.showOpenDialog(parentComponent) == JFileChooser.APPROVE_OPTION) {
			panel.setTextFieldText(fc.getSelectedFile().getAbsolutePath());
		}
	}

	@Override
	public JPanel getTabContent() {
		return view.getTabView();
	}

	@Override
	public boolean applyChangesToProperties() {
		PropertyManager.setProperty("Path.ExternalEditor", view.getExternalEditorFileNamePanel().getFileNameTextFieldValue());
		PropertyManager.setProperty("Path.Browser", view.getBrowserFileNamePanel().getFileNameTextFieldValue());
		return false;
	}

	@Override
	public void resetUserInput() {
		view.getExternalEditorFileNamePanel().setTextFieldText(PropertyManager.getProperty("Path.ExternalEditor", ""));
		view.getBrowserFileNamePanel().setTextFieldText(PropertyManager.getProperty("Path.Browser", ""));
	}

	@Override
	protected boolean currentUserInputIsValid() {
		return true;
	}
}
