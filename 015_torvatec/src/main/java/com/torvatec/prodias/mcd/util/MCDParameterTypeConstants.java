/*
 * Holds the names of three table parameter types as constants; the private constructor blocks
 * instantiation.
 */
package com.torvatec.prodias.mcd.util;

public final class MCDParameterTypeConstants {

	public static final String ETABLE_ENTRY = "eTABLE_ENTRY";
	public static final String ETABLE_STRUCT = "eTABLE_STRUCT";
	public static final String ETABLE_KEY = "eTABLE_KEY";

	private MCDParameterTypeConstants() {
		// hide constructor
	}
}
