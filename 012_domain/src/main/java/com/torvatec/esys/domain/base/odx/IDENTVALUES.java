package com.torvatec.esys.domain.base.odx;

import java.util.List;

/**
 * Raw List of values. Entries come back as Object.
 */
public interface IDENTVALUES {

	/**
	 * 
	 * Gets the value of the iDENTVALUE property.
	 */
	public List getIDENTVALUE();
}
