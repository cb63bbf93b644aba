package com.torvatec.esys.domain.base.odx;

import java.util.List;

/**
 * Raw List of matching parameters. Entries need a cast from Object.
 */
public interface MATCHINGPARAMETERS {

	/**
	 * 
	 * Gets the value of the mATCHINGPARAMETER property.
	 */
	public List getMATCHINGPARAMETER();
}
