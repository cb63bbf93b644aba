package com.torvatec.psdz.secure.feature.activation.data;

/**
 * <p>
 * available reset levels
 * </p>
 */
public enum SfaResetLevel {
    /**
     * erase entire SFA
     */
    ERASE(0),
    /**
     * erase, and build feature list stored in backup token
     */
    REBUILD(1),
    /**
     * built-way to handle VCM replacement scenario
     */
    REFRESH(2);

    /**
     * Kept apart from the ordinal so reordering the constants does not change it; ERASE is 0,
     * REBUILD 1, REFRESH 2.
     */
    private final int mNumericalValue;

    /**
     * constructor
     * 
     * @param pNumericalValue numerical value of each {@link SfaResetLevel}
     */
    SfaResetLevel(int pNumericalValue) {
        mNumericalValue = pNumericalValue;
    }

    /**
     * @return numerical value of each {@link SfaResetLevel}
     */
    public int getNumericalValue() {
        return mNumericalValue;
    }
}
