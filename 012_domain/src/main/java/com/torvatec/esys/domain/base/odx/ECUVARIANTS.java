package com.torvatec.esys.domain.base.odx;

import java.util.List;

/**
 * Raw List of variants. Elements are Object, so callers cast, and no setter is declared.
 */
public interface ECUVARIANTS {

	/**
	 * 
	 * Gets the value of the eCUVARIANT property.
	 */
	public List getECUVARIANT();
}
