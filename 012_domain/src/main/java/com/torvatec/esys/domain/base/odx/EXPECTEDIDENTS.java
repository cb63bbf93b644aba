package com.torvatec.esys.domain.base.odx;

import java.util.List;

/**
 * Raw List getter. Entries are Object and need a cast, and there is no setter.
 */
public interface EXPECTEDIDENTS {

	/**
	 * 
	 * Gets the value of the eXPECTEDIDENT property.
	 */
	public List getEXPECTEDIDENT();
}
