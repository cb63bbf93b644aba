package com.torvatec.esys.domain.base.odx;

import java.util.List;

/**
 * Raw List of flash classes. Elements are Object and no setter exists.
 */
public interface FLASHCLASSS {

	/**
	 * 
	 * Gets the value of the fLASHCLASS property.
	 */
	public List getFLASHCLASS();
}
