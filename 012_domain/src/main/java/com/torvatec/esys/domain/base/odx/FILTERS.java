package com.torvatec.esys.domain.base.odx;

import java.util.List;

/**
 * Raw List of filters. Elements are Object and no setter is declared.
 */
public interface FILTERS {

	/**
	 * 
	 * Gets the value of the fILTER property.
	 */
	public List getFILTER();
}
