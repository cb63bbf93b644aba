package com.torvatec.esys.domain.base.odx;

import java.util.List;

/**
 * Raw List of matching components. Elements are Object.
 */
public interface MATCHINGCOMPONENTS {

	/**
	 * 
	 * Gets the value of the mATCHINGCOMPONENT property.
	 */
	public List getMATCHINGCOMPONENT();
}
