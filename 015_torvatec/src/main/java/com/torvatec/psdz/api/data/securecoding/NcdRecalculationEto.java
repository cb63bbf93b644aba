package com.torvatec.psdz.api.data.securecoding;

/**
 * 
 *         This enum defines if already calculated NCD files (new) can be reused
 *         or if a new should be generate on the backend side
 * 
 */
public enum NcdRecalculationEto {

	/**
	 * This option forces to always calculate new NCD files
	 */
	FORCE,

	/**
	 * This option allows already calculated NCD files to be reused
	 */
	ALLOW

}
