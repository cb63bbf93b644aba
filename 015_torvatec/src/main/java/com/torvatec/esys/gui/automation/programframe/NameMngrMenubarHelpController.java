package com.torvatec.esys.gui.automation.programframe;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.automation.AbstractGuiNameManager;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.control.programframe.Menubar;

/**
 * Controller for the NameMngr of the Help-Menu of the
 * <code>Menubar</code> of the ProgramFrame.
 */
public class NameMngrMenubarHelpController extends AbstractGuiNameManager {

	/**
	 * Initialization of the controller for the NameMngr of the Help-Menu of the
	 * <code>Menubar</code> of the ProgramFrame.
	 * 
	 * @param fileName Name of the configuration properties file of the Help Menu
	 * @throws EsysException If the properties cannot be loaded or names cannot be
	 *                       applied to the views.
	 */
	public NameMngrMenubarHelpController(String fileName) throws EsysException {
		super(fileName);
	}

	@Override
	public void setNames() throws EsysException {
		// No key-to-name function is registered for menu 4 here, so menubar actions registered
		// under key 4 stay queued.
		Menubar menubar = (Menubar) getView(Views.MENUBAR);
		menubar.setButtonName(4, getNameFromProperty("B1"));
		// The keys are passed in descending order M3, M2, M1; changing the order changes which
		// entry gets which text.
		menubar.setHelpButtonsNames(getNameFromProperty("M3"), getNameFromProperty("M2"), getNameFromProperty("M1"));
	}

	/**
	 * Enum for the Views of the ProgramFrame's Menubar.
	 */
	public enum Views implements IViewKey {
		MENUBAR
	}
}
