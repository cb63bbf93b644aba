package com.torvatec.psdz.api.data;

/**
 * The total distance (GWSZ) of the vehicle as stored in RAM and EEPROM, and the offset of the instrument cluster.
 */
public class GWSZ {

    private final int mGwszAbsRAM;

    private final int mGwszAbsEEPROM;

    private final int mGwszOffset;

    public GWSZ(final int pGwszAbsRAM, final int pGwszAbsEEPROM, final int pGwszOffset) {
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
    public boolean equals(final Object pOther) {
        if (this == pOther) {
            return true;
        }
        if (pOther == null || getClass() != pOther.getClass()) {
            return false;
        }
        final GWSZ other = (GWSZ) pOther;
        return java.util.Objects.equals(mGwszAbsRAM, other.mGwszAbsRAM)
                && java.util.Objects.equals(mGwszAbsEEPROM, other.mGwszAbsEEPROM)
                && java.util.Objects.equals(mGwszOffset, other.mGwszOffset);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(mGwszAbsRAM, mGwszAbsEEPROM, mGwszOffset);
    }

    @Override
    public String toString() {
        return "GWSZ [" + "gwszAbsRAM=" + mGwszAbsRAM + ", " + "gwszAbsEEPROM=" + mGwszAbsEEPROM + ", " + "gwszOffset=" + mGwszOffset + "]";
    }

    /**
     * @return the distance the instrument cluster shows: the absolute value plus the cluster's offset
     */
    public int getGWSZKombiDisplay() {
        return mGwszAbsRAM + mGwszOffset;
    }
}
