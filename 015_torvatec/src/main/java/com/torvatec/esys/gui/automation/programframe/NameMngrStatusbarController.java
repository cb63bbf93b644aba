package com.torvatec.esys.gui.automation.programframe;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.automation.AbstractGuiNameManager;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.control.programframe.Statusbar;

/**
 * Controller for the NameMngr of the <code>Statusbar</code> of the
 * ProgramFrame.
 */
public class NameMngrStatusbarController extends AbstractGuiNameManager {

	/**
	 * Initialization of the controller for the NameMngr of the <code>Statusbar</code> of the
	 * ProgramFrame
	 * 
	 * @param fileName Name of the configuration properties file of the Statusbar
	 * @throws EsysException If the properties cannot be loaded or names cannot be
	 *                       applied to the views.
	 */
	public NameMngrStatusbarController(String fileName) throws EsysException {
		super(fileName);
	}

	@Override
	public void setNames() throws EsysException {
		// The status bar has a single button and a single label, so no index is passed; names are
		// read from this controller's own file.
		Statusbar statusbar = (Statusbar) getView(Views.STATUSBAR);
		// If a key cannot be read, the EsysException goes to the caller of setNames and the label
		// is not set.
		statusbar.setButtonName(getNameFromProperty("B1"));
		statusbar.setLabelName(getNameFromProperty("L1"));
	}

	/**
	 * Enum for the Views of the ProgramFrame's Statusbar.
	 */
	public enum Views implements IViewKey {
		STATUSBAR
	}
}
