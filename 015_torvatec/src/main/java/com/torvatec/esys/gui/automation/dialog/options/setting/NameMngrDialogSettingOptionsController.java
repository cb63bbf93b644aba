/*
 * Applies three property values, one each for the dialog, its OK button and its cancel button, to
 * the settings dialog object registered under SETTING_DIALOG.
 */
package com.torvatec.esys.gui.automation.dialog.options.setting;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.automation.AbstractGuiNameManager;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.control.options.DialogSettingOptions;

public class NameMngrDialogSettingOptionsController extends AbstractGuiNameManager {

	public NameMngrDialogSettingOptionsController(String propertyFilename) throws EsysException {
		super(propertyFilename);
	}

	@Override
	public void setNames() throws EsysException {

		// If getView returns null here, the cast still succeeds and the first setter call throws
		// NullPointerException.
		DialogSettingOptions dialog = (DialogSettingOptions) getView(Views.SETTING_DIALOG);

		dialog.setNameDialog(getNameFromProperty("D1"));
		dialog.setNameOkButton(getNameFromProperty("B1"));
		dialog.setNameCancelButton(getNameFromProperty("B2"));
	}

	public enum Views implements IViewKey {
		SETTING_DIALOG
	}
}
