package com.torvatec.esys.domain.base.odx;

import java.util.List;

/**
 * Raw List of descriptions. Elements are typed Object and no setter exists.
 */
public interface ENVDATADESCS {

	/**
	 * 
	 * Gets the value of the eNVDATADESC property.
	 */
	public List getENVDATADESC();
}
