package com.torvatec.esys.domain.base.odx;

import java.util.List;

/**
 * Raw List of proxy entries. The signature does not fix their element type.
 */
public interface ENVDATAS {

	/**
	 * 
	 * Gets the value of the eNVDATAPROXY property.
	 */
	public List getENVDATAPROXY();
}
