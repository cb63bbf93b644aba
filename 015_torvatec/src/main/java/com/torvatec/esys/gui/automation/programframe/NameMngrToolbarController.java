package com.torvatec.esys.gui.automation.programframe;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.ThrowableFunction;
import com.torvatec.esys.gui.automation.AbstractGuiNameManager;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.control.programframe.Toolbar;
import com.torvatec.esys.gui.control.programframe.actions.BackAction;
import com.torvatec.esys.gui.control.programframe.actions.ConnectAction;
import com.torvatec.esys.gui.control.programframe.actions.ForwardAction;
import com.torvatec.esys.gui.control.programframe.actions.HelpAction;
import com.torvatec.esys.gui.control.programframe.actions.NewLogAction;

import java.util.Map;

import javax.swing.Action;

/**
 * Controller for the NameMngr of the <code>Toolbar</code> of the ProgramFrame.
 */
public class NameMngrToolbarController extends AbstractGuiNameManager {

	/**
	 * Initialization of the controller for the NameMngr of the <code>Toolbar</code> of the ProgramFrame.
	 * 
	 * @param fileName Name of the configuration properties file of the Toolbar
	 * @throws EsysException If the properties cannot be loaded or names cannot be
	 *                       applied to the views.
	 */
	public NameMngrToolbarController(String fileName) throws EsysException {
		super(fileName);
	}

	@Override
	public void setNames() throws EsysException {
		Toolbar toolbar = (Toolbar) getView(Views.TOOLBAR);
		// Just register the actions in the map.
		// Since no already registered actions are removed, we can safely register here.
		// But the ProgramFrameNameRegistrationService might or might not be initialized already, so we have to do safe changing
		Map<Class<? extends Action>, String> toolbarButtonMapping = Map.of(BackAction.class, "B1", ForwardAction.class, "B2",
				ConnectAction.class, "B3", NewLogAction.class, "B4", HelpAction.class, "B11");

		// Set the function before registering, so the mapping below resolves immediately instead
		// of being queued. Toolbar actions queued earlier by other code are resolved at this
		// point.
		ProgramFrameNameRegistrationService.getSingleton().setToolbarKeyToNameFunction(this::getNameFromKeyWrapped);
		ProgramFrameNameRegistrationService.getSingleton().registerToolbarAction(toolbarButtonMapping);
		
		// The shared map also holds toolbar actions registered from elsewhere, not only the five
		// above.
		toolbar.setButtonNames(ProgramFrameNameRegistrationService.getSingleton().toolbarActionNameMap);
		
	}

	/**
	 * This wrapper makes the checked lookup usable as a Function; the registry catches the wrapper
	 * type.
	 */
	private String getNameFromKeyWrapped(String key) {
		try {
			return getNameFromProperty(key);
		} catch (EsysException e) {
			throw new ThrowableFunction.WrappingException(e);
		}
	}
	
	/**
	 * Enum for the Views of the ProgramFrame's Toolbar.
	 */
	public enum Views implements IViewKey {
		TOOLBAR
	}
}
