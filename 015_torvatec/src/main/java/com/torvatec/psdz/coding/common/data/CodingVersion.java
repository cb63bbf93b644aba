package com.torvatec.psdz.coding.common.data;

/**
 * Enumeration for the different coding versions. If the version is not found in
 * the enum {@code CodingVersion.UNKNOWN} is returned.
 */
public enum CodingVersion {
    /**
     * Coding version 1
     */
    CODING_VERSION_1,
    /**
     * Coding version 2
     */
    CODING_VERSION_2,
    /**
     * Coding version 3
     */
    CODING_VERSION_3,
    /**
     * Coding version is unknown
     */
    UNKNOWN;

    /**
     * string to search Version 3 SGBD's
     */
    private static final String CODING_VERSION_3_PREFIX = "03.";
    /**
     * string to search Version 2 SGBD's
     */
    private static final String CODING_VERSION_2_PREFIX = "02.";
    /**
     * string to search Version 1 SGBD's
     */
    private static final String CODING_VERSION_1_PREFIX = "01.";

    /**
     * @param pVersion string that contains the version information
     * @return the corresponding {@code CodingVersion} found in the string.
     *         {@code CodingVersion.UNKNOWN} otherwise.
     */
    public static CodingVersion valueOfVersionPrefix(final String pVersion) {
        // Null maps to UNKNOWN rather than throwing.
        if (pVersion == null) {
            return UNKNOWN;
        } else if (pVersion.startsWith(CODING_VERSION_1_PREFIX)) {
            return CODING_VERSION_1;
        } else if (pVersion.startsWith(CODING_VERSION_2_PREFIX)) {
            return CODING_VERSION_2;
        } else if (pVersion.startsWith(CODING_VERSION_3_PREFIX)) {
            return CODING_VERSION_3;
        }
        return UNKNOWN;
    }

}
