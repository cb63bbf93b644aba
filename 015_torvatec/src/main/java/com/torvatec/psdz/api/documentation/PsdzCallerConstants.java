package com.torvatec.psdz.api.documentation;

/**
 * The fix strings to identify the callers of the API. The strings are only designed to be printed
 * and for statistic, but not as a detail of the functionality.
 *
 */
public enum PsdzCallerConstants
{
	/** The respective string for the API access of E-Sys. */
	ESYS("E-Sys"),

	/** The respective string for the API access of Cascade. */
	CASCADE("Cascade"),

	/** The respective string for the API access of ISTA. */
	ISTA("ISTA"),

	/** The respective string for the API access of the fat. */
	FAT("Fat"),
	/** The respective string for the API access of the VIPR. */
	VIPR("VIPR"),
	/** The respective string for the API access of the ZFUS. */
	ZFUS("ZFUS"),
	/** The respective string for the API access of the SCB. */
	SCB("SCB");
	
	/**
	 * Text returned by toString. It is meant for printing and statistics only, so behaviour must
	 * not depend on it.
	 */
	private final String mCaptureText;

	private PsdzCallerConstants(String pName) {
		this.mCaptureText = pName;
	}

	/**
	 * Returns the string representation of this object. It contains the name of the API consumer.
	 * 
	 * @return The string. Not empty.
	 * @see Object#toString()
	 */
	@Override
	public String toString() {
		return this.mCaptureText;
	}
}
