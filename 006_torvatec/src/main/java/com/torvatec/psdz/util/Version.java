/*
 * Exposes build version constants. MAJOR to BUILD are the pieces of PARTS split at dots or
 * hyphens, and VERSION joins PARTS and DATE with a hyphen.
 */
package com.torvatec.psdz.util;

public final class Version {

    private static final String PARTS = "5.00.01";

    public static final String MAJOR = part(0);

    public static final String MINOR = part(1);

    public static final String PATCH = part(2);

    public static final String BUILD = part(3);

    public static final String DATE = "20140822-1343";

    public static final String VERSION = PARTS + "-" + DATE;

    private Version() {

        // NOP
    }

    private static String part(int pIndex) {

        String[] parts = PARTS.split("[\\.-]");

        // A missing piece gives an empty string, so BUILD is empty here.
        return parts.length > pIndex ? parts[pIndex] : "";
    }
}
