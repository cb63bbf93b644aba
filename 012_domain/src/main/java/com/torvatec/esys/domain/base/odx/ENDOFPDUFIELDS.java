package com.torvatec.esys.domain.base.odx;

import java.util.List;

/**
 * Raw List getter with no setter. Entries need a cast from Object.
 */
public interface ENDOFPDUFIELDS {

	/**
	 * 
	 * Gets the value of the eNDOFPDUFIELD property.
	 */
	public List getENDOFPDUFIELD();
}
