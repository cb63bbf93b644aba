package com.torvatec.esys.domain.base.odx;

import java.util.List;

/**
 * Raw List of import references. Elements need a cast and no setter is declared.
 */
public interface IMPORTREFS {

	/**
	 * 
	 * Gets the value of the iMPORTREF property.
	 */
	public List getIMPORTREF();
}
