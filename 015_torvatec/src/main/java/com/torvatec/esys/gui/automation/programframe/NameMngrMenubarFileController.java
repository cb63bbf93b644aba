package com.torvatec.esys.gui.automation.programframe;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.ThrowableFunction;
import com.torvatec.esys.gui.automation.AbstractGuiNameManager;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.control.programframe.Menubar;

/**
 * Controller for the NameMngr of the Connection-Menu of the
 * <code>Menubar</code> of the ProgramFrame.
 */
public class NameMngrMenubarFileController extends AbstractGuiNameManager {

	/**
	 * Initialization of the controller for the NameMngr of the Connection-Menu of
	 * the <code>Menubar</code> of the ProgramFrame.
	 * 
	 * @param fileName Name of the configuration properties file of the
	 *            Connection-Menu
	 * @throws EsysException If the properties cannot be loaded or names cannot be
	 *                       applied to the views.
	 */
	public NameMngrMenubarFileController(String fileName) throws EsysException {
		super(fileName);
	}

	@Override
	public void setNames() throws EsysException {
		// Menu key 0 must match the index passed to setButtonName below; registering flushes
		// actions already queued for key 0.
		ProgramFrameNameRegistrationService.getSingleton().setMenubarKeyToNameFunction(0, this::wrappedGetNameFromProperty);

		Menubar menubar = (Menubar) getView(Views.MENUBAR);
		menubar.setButtonName(0, getNameFromProperty("B1"));
		menubar.setFileButtonNames(getNameFromProperty("M10"));
		// The shared map holds resolved names for every menu key, not only 0. Entries of another
		// menu appear there only after that menu's controller has set its function.
		menubar.setButtonNameMapping(ProgramFrameNameRegistrationService.getSingleton().menubarActionNameMap);

	}

	/**
	 * Just replaces the exception type because <code>Function's apply()</code> does
	 * not allow <code>checked exceptions</code>.
	 * 
	 * @param propertyName the name of the property for the NameMngr of this
	 *                     menu. Has to be unique.
	 * @return The value of the given property
	 */
	private String wrappedGetNameFromProperty(String propertyName) {
		try {
			return super.getNameFromProperty(propertyName);
		} catch (EsysException e) {
			throw new ThrowableFunction.WrappingException(e);
		}
	}

	/**
	 * Enum for the Views of the ProgramFrame's Menubar.
	 */
	public enum Views implements IViewKey {
		MENUBAR
	}
}
