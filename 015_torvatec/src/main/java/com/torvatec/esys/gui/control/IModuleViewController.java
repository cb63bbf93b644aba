package com.torvatec.esys.gui.control;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.IModuleController;

import java.util.Map;

/**
 * Lists functions needed by various module controllers
 * 
 */
public interface IModuleViewController {

	/**
	 * Shows the next module.
	 */
	void forward() throws EsysException;

	/**
	 * Shows the previous module.
	 */
	void back() throws EsysException;
	
	/**
	 * Returns the cached module controllers
	 * 
	 * @return Map of the cached module controllers
	 */
	Map<String, IModuleController> getCachedModules();
	
	/**
	 * Returns Name of actual module
	 */
	String getCurrentModule();
	
}
