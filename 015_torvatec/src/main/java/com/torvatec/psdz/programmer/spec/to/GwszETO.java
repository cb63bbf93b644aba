package com.torvatec.psdz.programmer.spec.to;

/**
 * The total distance (GWSZ) as read by the programmer.
 */
public class GwszETO {

    private final int mGwszAbsRAM;

    private final int mGwszAbsEEPROM;

    private final int mGwszOffset;

    public GwszETO(final int pGwszAbsRAM, final int pGwszAbsEEPROM, final int pGwszOffset) {
        mGwszAbsRAM = pGwszAbsRAM;
        mGwszAbsEEPROM = pGwszAbsEEPROM;
        mGwszOffset = pGwszOffset;
    }

    public int getGWSZAbsRAM() {
        return mGwszAbsRAM;
    }

    public int getGWSZAbsEEPROM() {
        return mGwszAbsEEPROM;
    }

    public int getGWSZOffset() {
        return mGwszOffset;
    }

    @Override
    public String toString() {
        return "GwszETO [" + "gwszAbsRAM=" + mGwszAbsRAM + ", " + "gwszAbsEEPROM=" + mGwszAbsEEPROM + ", " + "gwszOffset=" + mGwszOffset + "]";
    }
}
