package com.torvatec.esys.gui.automation.programframe;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.ThrowableFunction;
import com.torvatec.esys.gui.automation.AbstractGuiNameManager;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.control.programframe.Menubar;

/**
 * Controller for the NameMngr of the Framework-options of the
 * <code>Menubar</code> of the ProgramFrame.
 */
public class NameMngrMenubarExtrasController extends AbstractGuiNameManager {

	/**
	 * Initialization of the controller for the NameMngr of the Framework-options of
	 * the <code>Menubar</code> of the ProgramFrame.
	 * 
	 * @param fileName Name of the configuration properties file of the Framework-options
	 *            Menu
	 * @throws EsysException If the properties cannot be loaded or names cannot be
	 *                       applied to the views.
	 */
	public NameMngrMenubarExtrasController(String fileName) throws EsysException {
		super(fileName);
	}

	@Override
	public void setNames() throws EsysException {
		// Menu key 2 must match the index passed to setButtonName below. Setting the function
		// resolves actions already queued for key 2.
		ProgramFrameNameRegistrationService.getSingleton().setMenubarKeyToNameFunction(2, this::wrappedGetNameFromProperty);

		Menubar menubar = (Menubar) getView(Views.MENUBAR);
		menubar.setButtonName(2, getNameFromProperty("B1"));
		// The keys are passed in the order M2, M1, the reverse of their numbering; swapping them
		// swaps the texts of the two entries.
		menubar.setExtraButtonNames(getNameFromProperty("M2"), getNameFromProperty("M1"));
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
			// The registration service catches this wrapper, reports the inner EsysException and
			// leaves that action without a name.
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
