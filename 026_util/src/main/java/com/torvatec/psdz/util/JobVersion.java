/*
 * Exposes build time and version numbers as string constants for other code to read.
 */
package com.torvatec.psdz.util;

public class JobVersion {
    /**
     * The private constructor keeps the class from being instantiated.
     */
    private JobVersion() {
    }

    public static final String TIME = "2007-02-14 15:58:10";
    public static final String MAJOR = "001";
    public static final String MINOR = "000";
    public static final String PATCH = "003";
}
