package com.torvatec.esys.domain.base.odx;

import java.util.List;

/**
 * Raw List of components. Elements need a cast and there is no setter.
 */
public interface INFOCOMPONENTS {

	/**
	 * 
	 * Gets the value of the iNFOCOMPONENT property.
	 */
	public List getINFOCOMPONENT();
}
