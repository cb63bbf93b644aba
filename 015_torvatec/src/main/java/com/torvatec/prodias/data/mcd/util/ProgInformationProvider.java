package com.torvatec.prodias.data.mcd.util;

/**
 * Provides the ProgInformation of a Prog department
 * 
 */
public interface ProgInformationProvider {

	/**
	 * Gets the ProgInformation of a Prog department
	 */
	ProgInformation getProgInformation();
	
}
