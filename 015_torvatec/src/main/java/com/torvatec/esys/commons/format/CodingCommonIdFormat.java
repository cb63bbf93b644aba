package com.torvatec.esys.commons.format;

public class CodingCommonIdFormat extends IntegerFormat {

    /**
     * Create a new coding common id format for values from 0 to 65535 with at most 5 characters.
     */
    public CodingCommonIdFormat() {
        // 0 to 65535 is the unsigned 16-bit range, and "65535" needs 5 characters.
        super(0, 65535);
        setMaxLength(5);
    }
}
