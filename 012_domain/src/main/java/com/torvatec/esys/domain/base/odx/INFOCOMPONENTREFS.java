package com.torvatec.esys.domain.base.odx;

import java.util.List;

/**
 * Raw List of references. Entries are Object.
 */
public interface INFOCOMPONENTREFS {

	/**
	 * 
	 * Gets the value of the iNFOCOMPONENTREF property.
	 */
	public List getINFOCOMPONENTREF();
}
