package com.torvatec.esys.domain.base.odx;

import java.util.List;

/**
 * Raw List of groups. Entries are Object and no setter is declared.
 */
public interface FUNCTIONALGROUPS {

	/**
	 * 
	 * Gets the value of the fUNCTIONALGROUP property.
	 */
	public List getFUNCTIONALGROUP();
}
