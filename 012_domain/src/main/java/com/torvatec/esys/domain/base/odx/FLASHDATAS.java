package com.torvatec.esys.domain.base.odx;

import java.util.List;

/**
 * Raw List getter. Entries come back as Object with no setter.
 */
public interface FLASHDATAS {

	/**
	 * 
	 * Gets the value of the fLASHDATA property.
	 */
	public List getFLASHDATA();
}
