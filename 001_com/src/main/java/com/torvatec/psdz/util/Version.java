/*
 * Publishes build version constants. part splits the version literal on dots and hyphens, so
 * MAJOR, MINOR and PATCH get 5, 04 and 02, and BUILD gets an empty string because there is no
 * fourth part.
 */
package com.torvatec.psdz.util;

public final class Version {

	private Version() {
		super();
	}

	public static final String MAJOR = part(0);
	public static final String MINOR = part(1);
	public static final String PATCH = part(2);
	public static final String BUILD = part(3);
	public static final String DATE = "2017-06-23T13:47:54Z";
	public static final String VERSION = "5.04.02" + "-" + DATE;
	/**
	 * As a compile-time constant it is already set when the earlier fields call part.
	 */
	private static final String PARTS = "5.04.02";

	private static String part(int index) {
		String[] parts = PARTS.split("[\\.-]");
		if (parts.length > index) {
			return parts[index];
		}
		return "";
	}
}
