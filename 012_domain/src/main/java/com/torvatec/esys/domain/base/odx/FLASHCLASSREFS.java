package com.torvatec.esys.domain.base.odx;

import java.util.List;

/**
 * Raw List of references. Entries need a cast from Object.
 */
public interface FLASHCLASSREFS {

	/**
	 * 
	 * Gets the value of the fLASHCLASSREF property.
	 */
	public List getFLASHCLASSREF();
}
