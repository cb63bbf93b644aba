package com.torvatec.esys.gui.automation.programframe;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.automation.AbstractGuiNameManager;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.control.programframe.Menubar;

/**
 * Controller for the NameMngr of the Options of the <code>Menubar</code> of
 * the ProgramFrame.
 */
public class NameMngrMenubarOptionsController extends AbstractGuiNameManager {

	/**
	 * Initialization of the controller for the NameMngr of the Options of the
	 * <code>Menubar</code> of the ProgramFrame.
	 * 
	 * @param fileName Name of the configuration properties file of the Options Menu
	 * @throws EsysException If the properties cannot be loaded or names cannot be
	 *                       applied to the views.
	 */
	public NameMngrMenubarOptionsController(String fileName) throws EsysException {
		super(fileName);
	}

	@Override
	public void setNames() throws EsysException {
		// No key-to-name function is registered for menu 3 here, so menubar actions registered
		// under key 3 stay queued.
		Menubar menubar = (Menubar) getView(Views.MENUBAR);
		menubar.setButtonName(3, getNameFromProperty("B1"));
		// The keys are passed as M2 first, then M1; swapping them swaps the two entry texts.
		menubar.setOptionsButtonNames(getNameFromProperty("M2"), getNameFromProperty("M1"));
	}

	
	/**
	 * Enum for the Views of the ProgramFrame's Menubar.
	 */
	public enum Views implements IViewKey {
		MENUBAR
	}
}
