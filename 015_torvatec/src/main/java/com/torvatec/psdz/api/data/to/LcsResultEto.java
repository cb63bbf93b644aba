package com.torvatec.psdz.api.data.to;

/**
 * One LCS read from an ECU: its number and value.
 */
public class LcsResultEto {

    private final Integer mLcsNumber;

    private final Integer mLcsValue;

    public LcsResultEto(final Integer pLcsNumber, final Integer pLcsValue) {
        mLcsNumber = pLcsNumber;
        mLcsValue = pLcsValue;
    }

    public Integer getLcsNumber() {
        return mLcsNumber;
    }

    public Integer getLcsValue() {
        return mLcsValue;
    }

    @Override
    public String toString() {
        return "LcsResultEto [lcsNumber=" + mLcsNumber + ", lcsValue=" + mLcsValue + "]";
    }
}
