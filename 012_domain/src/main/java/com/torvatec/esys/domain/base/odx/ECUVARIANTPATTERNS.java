package com.torvatec.esys.domain.base.odx;

import java.util.List;

/**
 * Raw List getter with no setter. Entries come back as Object and must be cast.
 */
public interface ECUVARIANTPATTERNS {

	/**
	 * 
	 * Gets the value of the eCUVARIANTPATTERN property.
	 */
	public List getECUVARIANTPATTERN();
}
