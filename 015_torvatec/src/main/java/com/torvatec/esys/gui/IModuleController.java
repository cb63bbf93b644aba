package com.torvatec.esys.gui;

import com.torvatec.esys.commons.exception.EsysException;

import java.awt.Component;
import java.util.Map;

import javax.swing.Action;

/**
 * Controller of a module shown in the main frame.
 */
public interface IModuleController extends IController {

	/** @return the module's view */
	Component getView();

	/** @return the module's toolbar actions, null entries are separators */
	Action[] extendToolbar();

	/** @return the module's menu actions per menu, null entries are separators */
	Action[][] extendMenu();

	/** Called before the view is shown. */
	void prepareModule(Map<?, ?> params) throws EsysException;

	/** Called when the application ends. */
	void closeModule() throws EsysException;

	/** Called when another module is opened. */
	void exitModule() throws EsysException;
}
