package com.torvatec.esys.domain.base.odx;

import java.util.List;

/**
 * Raw List of descriptions. Elements are Object and no setter exists.
 */
public interface IDENTDESCS {

	/**
	 * 
	 * Gets the value of the iDENTDESC property.
	 */
	public List getIDENTDESC();
}
