package com.torvatec.psdz.api.data.securecoding;

/**
 * Status of one CAFD/BTLD combination. Callers compare it by reference.
 */
public enum NcdStatusEto {

	/** Status if the requested CAFD/BTLD is signed */
	SIGNED,

	/** Status if the requested CAFD/BTLD is not signed */
	UNSIGNED,

	/** Status if no NCD file exists on backend for the requested CAFD/BTLD */
	NO_NCD,

	/** Status if the requested CAFD/BTLD status is invalid on the backend side */
	CPS_INVALID;

}
