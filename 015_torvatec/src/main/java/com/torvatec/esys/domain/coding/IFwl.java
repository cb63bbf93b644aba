package com.torvatec.esys.domain.coding;

/**
 * This interface offers the possibility to get the "FWL" - Part of the CAF data
 * 
 *         
 * 
 */

public interface IFwl {
	/**
	 * Both implementations return one newline-terminated line per function entry.
	 */
	public String getFwl();
}
