package com.torvatec.esys.gui.automation.programframe;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.ThrowableFunction;
import com.torvatec.esys.gui.automation.AbstractGuiNameManager;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.control.programframe.Menubar;

/**
 * Controller for the NameMngr of the Edit of the <code>Menubar</code> of the
 * ProgramFrame.
 */
public class NameMngrMenubarEditController extends AbstractGuiNameManager {

	/**
	 * Initialization of the controller for the NameMngr of the Edit of the
	 * <code>Menubar</code> of the ProgramFrame.
	 * 
	 * @param fileName Name of the configuration properties file of the Edit Menu
	 * @throws EsysException If the properties cannot be loaded or names cannot be
	 *                       applied to the views.
	 */
	public NameMngrMenubarEditController(String fileName) throws EsysException {
		// Loading the properties file happens in the superclass; setNames below depends on it
		// having succeeded.
		super(fileName);
	}

	@Override
	public void setNames() throws EsysException {
		// Menu key 1 must match the index passed to setButtonName below. Registering first flushes
		// any menubar actions that were waiting for key 1.
		ProgramFrameNameRegistrationService.getSingleton().setMenubarKeyToNameFunction(1, this::wrappedGetNameFromProperty);

		Menubar menubar = (Menubar) getView(Views.MENUBAR);
		// "B1" is read from this controller's own properties file, so it is unrelated to "B1" in
		// the other menu files.
		menubar.setButtonName(1, getNameFromProperty("B1"));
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
			// Function.apply cannot throw EsysException, so it is wrapped; the registration
			// service catches this type, reports it and keeps going.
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
