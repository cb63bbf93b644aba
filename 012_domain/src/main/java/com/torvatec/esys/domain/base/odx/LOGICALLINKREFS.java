package com.torvatec.esys.domain.base.odx;

import java.util.List;

/**
 * Raw List of link references. Elements are Object.
 */
public interface LOGICALLINKREFS {

	/**
	 * 
	 * Gets the value of the lOGICALLINKREF property.
	 */
	public List getLOGICALLINKREF();
}
