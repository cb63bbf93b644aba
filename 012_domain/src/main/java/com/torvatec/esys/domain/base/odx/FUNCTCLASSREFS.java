package com.torvatec.esys.domain.base.odx;

import java.util.List;

/**
 * Raw List of references. Elements must be cast from Object.
 */
public interface FUNCTCLASSREFS {

	/**
	 * 
	 * Gets the value of the fUNCTCLASSREF property.
	 */
	public List getFUNCTCLASSREF();
}
