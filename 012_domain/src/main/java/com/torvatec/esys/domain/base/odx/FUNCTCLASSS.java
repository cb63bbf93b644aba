package com.torvatec.esys.domain.base.odx;

import java.util.List;

/**
 * Raw List of function classes, without a setter. Entries are Object.
 */
public interface FUNCTCLASSS {

	/**
	 * 
	 * Gets the value of the fUNCTCLASS property.
	 */
	public List getFUNCTCLASS();
}
