package com.torvatec.esys.domain.base.odx;

import java.util.List;

/**
 * Raw List of links. Entries need a cast and no setter is declared.
 */
public interface LOGICALLINKS {

	/**
	 * 
	 * Gets the value of the lOGICALLINK property.
	 */
	public List getLOGICALLINK();
}
