package com.torvatec.psdz.api.data.securemodeandactivation;

import java.io.Serializable;

/**
 * Overall status of a token; DETAILED points to TokenDetailedStatusEto for the cause. Codes 0 to
 * 18 follow declaration order, so ordinal() equals the code only up to LINK_TO_ID_UNKNOWN.
 * OTHER_ERROR is 99.
 */
public enum TokenOverallStatusEto implements Comparable<TokenOverallStatusEto>, Serializable{
	/**
	 * Token is ok
	 */
	OK (0),
	/**
	 * Error
	 */
	ERROR (1),
	/**
	 * Token is malformed
	 */
	MALFORMED (2),
	/**
	 * Unknown Token version
	 */
	UNKNOWN_VERSION (3),
	/**
	 * Token is empty
	 */
	EMPTY (4),
	/**
	 * Conflict
	 */
	CONFLICT (5),
	/**
	 * see TokenDetailedStatusEto
	 */
	DETAILED (6),
	/**
	 * VIN is malformed
	 */
	VIN_MALFORMED (7),
	/**
	 * Wrong format
	 */
	WRONG_FORMAT (8),
	/**
	 * DNS is not available
	 */
	DNS_NOT_AVAILABLE (9),
	/**
	 * Unknown hostname
	 */
	UNKNOWN_HOSTNAME (10),
	/**
	 * Invalid hostname
	 */
	INVALID_HOSTNAME (11),
	/**
	 * Hostname not correct
	 */
	HOSTNAME_NOT_CORRECT (12),
	/**
	 * Authentication failed
	 */
	AUTH_FAILED (13),
	/**
	 * Not in whitelist
	 */
	NOT_IN_WHITELIST(14),
	/**
	 * Error while rebuilding the token package
	 */
	TOKENPACKAGE_REBUILD_ERROR (15),
	/**
	 * Error while rebuilding the feature set
	 */
	FEATURE_SET_REBUILD_ERROR (16),
	/**
	 * No rights assigned
	 */
	NO_RIGHTS_ASSIGNED(17),
	/**
	 * Token contains an unknown LinkToId
	 */
	LINK_TO_ID_UNKNOWN(18),
	/**
	 *  other error
	 */
	OTHER_ERROR (99),
	
	/**
	 * 0xff is 255, the same value UNDEFINED has in TokenDetailedStatusEto.
	 */
	UNDEFINED (0xff);
		
	private TokenOverallStatusEto(int pNumericalValue)
	{
		this.mNumericalValue = pNumericalValue;
	}
	
	public int getNumericalValue()
	{
		return mNumericalValue;
	}
	
	private int mNumericalValue;
}
