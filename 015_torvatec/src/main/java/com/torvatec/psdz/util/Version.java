/*
 * Exposes the build's version text as constants, with MAJOR to BUILD taken from splitting PARTS on
 * dots or hyphens.
 */
package com.torvatec.psdz.util;

public final class Version {
    public static final String MAJOR = part(0);
    public static final String MINOR = part(1);
    public static final String PATCH = part(2);
    public static final String BUILD = part(3);

    public static final String DATE = "2022-07-26T10:40:52Z";
    public static final String VERSION = "22.06.01-" + DATE;

    private static final String PARTS = "22.06.01";

    private Version() {
    }

    /**
     * PARTS has three dotted parts, so indices 0 to 2 return them and index 3 gets an empty
     * string, leaving BUILD empty.
     */
    private static String part(int index) {
        String[] parts = PARTS.split("[\\.-]");
        return parts.length > index ? parts[index] : "";
    }
}
