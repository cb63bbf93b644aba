package com.torvatec.esys.gui.automation.programframe;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.gui.DialogUtil;
import com.torvatec.esys.gui.ThrowableFunction;
import com.torvatec.esys.gui.control.EsysFrame;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import javax.swing.Action;

/**
 * Collects the names of the buttons of the ProgramFrame's menubar and toolbar.
 * 
 * <ul>
 * <li> The NameMngrs register the query function for their properties file (per menu for the menubar, one for the toolbar).</li>
 * <li> Actions are registered with a property key. If the query function is not yet present, the registration
 * is delayed until the function is set.</li>
 * <li> The resolved button names are provided in public maps.</li>
 * </ul>
 */
public final class ProgramFrameNameRegistrationService {
	/**
	 * Singleton instance
	 */
	private static ProgramFrameNameRegistrationService singleton = null;

	/**
	 * A map which is always in sync with the actual strings of the Menubar of the ProgramFrame.
	 * Already registered actions are not removed unless the map is explicitly cleared or an action is re-registered with another key.
	 */
	public final Map<Class<? extends Action>, String> menubarActionNameMap = new HashMap<>();

	/**
	 * A map which is always in sync with the actual strings of the Toolbar of the ProgramFrame.
	 * Already registered actions are not removed unless the map is explicitly cleared or an action is re-registered with another key.
	 */
	public final Map<Class<? extends Action>, String> toolbarActionNameMap = new HashMap<>();

	/**
	 * Function which allows to get names from keys.
	 */
	private Function<String, String> toolbarKeyToNameFunction;
	/**
	 * Functions which allow to get names from keys, per menu of the menubar.
	 */
	private Map<Integer, Function<String, String>> menubarKeyToNameFunctions = new HashMap<>();

	/**
	 * Temporary map, if the function is not yet present.
	 */
	private Map<Class<? extends Action>, String> delayedInitToolbarActionNameMap;
	/**
	 * Temporary maps per menu, if the function is not yet present.
	 */
	private Map<Integer, Map<Class<? extends Action>, String>> delayedInitMenubarActionNameMap = new HashMap<>();
	
	private ProgramFrameNameRegistrationService() {
	}

	/**
	 * Created lazily on first call; all controllers share this one instance and its maps.
	 */
	public static ProgramFrameNameRegistrationService getSingleton() {
		if (singleton == null) {
			singleton = new ProgramFrameNameRegistrationService();
		}
		return singleton;
	}

	/**
	 * @param keyToNameFunction	Function used for registering toolbar actions.
	 */
	public void setToolbarKeyToNameFunction(Function<String, String> keyToNameFunction) {
		// Replacing the function later does not recompute names that are already in
		// toolbarActionNameMap.
		this.toolbarKeyToNameFunction = keyToNameFunction;
		// Null means nothing is waiting; the buffer only exists while actions were registered
		// without a function.
		if (this.delayedInitToolbarActionNameMap != null) {
			for (Map.Entry<Class<? extends Action>, String> entry : delayedInitToolbarActionNameMap.entrySet()) {
				// The function is set now, so each replayed entry resolves directly. A failing key
				// is reported for that entry alone, and the loop continues.
				registerToolbarAction(entry.getKey(), entry.getValue());
			}
			// Drop the buffer so later registrations go straight to the name map.
			delayedInitToolbarActionNameMap = null;
		}
	}

	/**
	 * @param menuKey	Key of the menu, used for menu-items
	 * @param keyToNameFunction	Function used for registering menu actions.
	 */
	public void setMenubarKeyToNameFunction(int menuKey, Function<String, String> keyToNameFunction) {
		// A second call for the same menu key replaces the function but does not recompute names
		// already resolved.
		this.menubarKeyToNameFunctions.put(menuKey, keyToNameFunction);
		if (this.delayedInitMenubarActionNameMap.containsKey(menuKey)) {
			// Example: BackAction queued with "B1" for key 1 becomes BackAction -> text of "B1" in
			// menubarActionNameMap.
			for (Map.Entry<Class<? extends Action>, String> entry : this.delayedInitMenubarActionNameMap.get(menuKey).entrySet()) {
				registerMenubarAction(menuKey, entry.getKey(), entry.getValue());
			}
			// Removed after replay, so a later set for this key has nothing to flush.
			this.delayedInitMenubarActionNameMap.remove(menuKey);
		}
	}

	/**
	 * Registers the given action with the name read for the property key. If no
	 * function is set for the menu yet, the registration is delayed.
	 * 
	 * @param menuKey
	 *            The key of the menu where the item is contained.
	 * @param action
	 *            The menubar action for the menu item/button
	 * @param propertyKey
	 *            The key of the property from which the text for the menu item
	 *            will be read.
	 */
	public void registerMenubarAction(int menuKey, Class<? extends Action> action, final String propertyKey) {			
		try {
			if (this.menubarKeyToNameFunctions.containsKey(menuKey)) {
				// All menus share one name map, so the same action class registered under two menu
				// keys keeps the name resolved last.
				this.menubarActionNameMap.put(action, this.menubarKeyToNameFunctions.get(menuKey).apply(propertyKey));
			} else {
				if (!this.delayedInitMenubarActionNameMap.containsKey(menuKey)) {
					// The per-menu buffer is created on the first queued action for that key.
					this.delayedInitMenubarActionNameMap.put(menuKey, new HashMap<>());
				}
				this.delayedInitMenubarActionNameMap.get(menuKey).put(action, propertyKey);
			}	
		} catch (ThrowableFunction.WrappingException ex) {
			// On a failed lookup the action is not added to the map. The dialog uses the first
			// frame as parent, so at least one frame must exist, or the array access throws.
			EsysFactory.createErrorHandler().handle(ex.internalException);
			DialogUtil.showInfo(ex.getMessage(), null, "NameMngr " + menuKey +" not initialized properly for menubar button",
					EsysFrame.getFrames()[0], null);
		}

	}

	/**
	 * Each entry is registered independently; one failed lookup does not stop the rest.
	 */
	public void registerMenubarAction(int menuKey, Map<Class<? extends Action>, String> actionKeyMap) {
		for (Map.Entry<Class<? extends Action>, String> classStringEntry : actionKeyMap.entrySet()) {
			registerMenubarAction(menuKey, classStringEntry.getKey(), classStringEntry.getValue());
		}
	}

	/**
	 * Registers the given action with the name read for the property key. If no
	 * function is set for the toolbar yet, the registration is delayed.
	 * 
	 * @param action
	 *            The action for the toolbar button
	 * @param propertyKey
	 *            The key of the property from which the text for the button will
	 *            be read.
	 */
	public void registerToolbarAction(Class<? extends Action> action, final String propertyKey) {
		try {
			if (this.toolbarKeyToNameFunction != null) {
				// An existing entry for the same action is overwritten with the newly resolved
				// name.
				this.toolbarActionNameMap.put(action, this.toolbarKeyToNameFunction.apply(propertyKey));
			} else {
				if(this.delayedInitToolbarActionNameMap == null) {
					// Created only when the first action has to wait for the function.
					delayedInitToolbarActionNameMap = new HashMap<Class<? extends Action>, String>();
				}
				this.delayedInitToolbarActionNameMap.put(action, propertyKey);
			}
		} catch (ThrowableFunction.WrappingException e) {
			// On a failed lookup the action stays out of toolbarActionNameMap. The dialog needs at
			// least one frame to use as its parent.
			EsysFactory.createErrorHandler().handle(e.internalException);
			DialogUtil.showInfo(e.getMessage(), null, "NameMngr not initialized properly for toolbar button",
					EsysFrame.getFrames()[0], null);
		}
	}

	public void registerToolbarAction( Map<Class<? extends Action>, String> actionKeyMap) {
		for (Map.Entry<Class<? extends Action>, String> classStringEntry : actionKeyMap.entrySet()) {
			registerToolbarAction(classStringEntry.getKey(), classStringEntry.getValue());
		}
	}
}
