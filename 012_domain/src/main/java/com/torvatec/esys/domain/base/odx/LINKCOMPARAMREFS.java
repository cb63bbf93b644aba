package com.torvatec.esys.domain.base.odx;

import java.util.List;

/**
 * Raw List of comparam references. Entries are Object.
 */
public interface LINKCOMPARAMREFS {

	/**
	 * 
	 * Gets the value of the lINKCOMPARAMREF property.
	 */
	public List getLINKCOMPARAMREF();
}
