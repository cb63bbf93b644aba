package com.torvatec.esys.domain.base.odx;

import java.util.List;

/**
 * Raw List of input parameters. Entries are Object.
 */
public interface INPUTPARAMS {

	/**
	 * 
	 * Gets the value of the iNPUTPARAM property.
	 */
	public List getINPUTPARAM();
}
