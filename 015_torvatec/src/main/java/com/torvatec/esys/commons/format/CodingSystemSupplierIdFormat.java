package com.torvatec.esys.commons.format;

public class CodingSystemSupplierIdFormat extends IntegerFormatRange {

    /**
     * Create a new coding system supplier id format with at most 5 characters.
     */
    public CodingSystemSupplierIdFormat() {
        // Five characters cover the largest bound, 65535.
        super(0, 99, 154, 65535);
        setMaxLength(5);
    }
}
