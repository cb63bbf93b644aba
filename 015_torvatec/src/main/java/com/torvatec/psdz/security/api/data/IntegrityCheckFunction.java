package com.torvatec.psdz.security.api.data;

/**
 * Integrity check function of an FsCSM as the security library writes it into the TSL: its value
 * takes bits 0..1 of the configuration byte (bits 2 and 3 hold F30 and F50).
 */
public enum IntegrityCheckFunction {
    None(0x00),
    F70(0x01),
    F71(0x02);

    private final byte mCheckFunction;

    IntegrityCheckFunction(int pCheckFunction) {
        mCheckFunction = (byte) pCheckFunction;
    }

    public byte getCheckFunctionAsByte() {
        return mCheckFunction;
    }
}
