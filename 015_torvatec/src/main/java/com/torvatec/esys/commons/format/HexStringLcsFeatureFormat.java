package com.torvatec.esys.commons.format;

/**
 * Special format for lcs calibration features, they starts with '0001'.
 * 
 */
public class HexStringLcsFeatureFormat extends RegexFormat {

    /**
     * Create a new lcs feature format of exactly 6 characters.
     */
    public HexStringLcsFeatureFormat() {
        // The fixed "0001" plus two hex digits is always 6 characters, for example "0001A3", so
        // minimum and maximum are both 6.
        super("0001([a-fA-F0-9]{2})", "0001([a-fA-F0-9]{2})", 1, 6, 6);
    }
}
