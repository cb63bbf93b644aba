/*
 * Holds a job's major, minor and patch version strings and a timestamp as constants in a
 * non-instantiable class.
 */
package com.torvatec.psdz.util;

public class JobVersion {

    private JobVersion() {
        //No Op
    }

    public static final String MAJOR = "001";
    public static final String MINOR = "000";
    public static final String PATCH = "003";
    public static final String TIME = "2006-12-20 13:17:49";
}
