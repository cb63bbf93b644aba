/*
 * Lists coding generations 1 to 3 plus an undefined case, each with a display label from
 * getVersion. CodingUtils.getCodingVersion maps CAF version prefixes "01.", "02." and "03." to the
 * first three.
 */
package com.torvatec.esys.domain.coding;

public enum CodingVersion {

	/**
	 * Coding 1.0
	 */
	CODING_1("Coding 1.0"),

	/**
	 * Coding 2.0
	 */
	CODING_2("Coding 2.0"),

	/**
	 * Coding 3.0
	 */
	CODING_3("Coding 3.0"),

	/**
	 * Coding is not specified
	 */
	CODING_UNKNOWN("Coding undefined"),

	;

	private String version;

	private CodingVersion(String version) {
		this.version = version;
	}

	public String getVersion() {
		return this.version;
	}

}
