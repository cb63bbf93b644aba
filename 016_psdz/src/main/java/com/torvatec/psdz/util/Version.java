/*
 * Holds the release identifiers as string constants; the private constructor prevents instances.
 */
package com.torvatec.psdz.util;

public class Version {

	public static final String MAJOR = "2";

	public static final String MINOR = "0";

	public static final String PATCH = "5-RC6";

	public static final String DATE = "2007-02-14";

	private Version() {
	}
}
