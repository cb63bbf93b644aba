package com.torvatec.psdz.api.data.securemodeandactivation;

/**
 * Enum class describing the different variants of SFA TAs.
 *
 */
public enum SfaTAType {
    /**
     * SFA Write TA.
     */
    SFAWRITETA(0),

    /**
     * SFA Delete TA.
     */
    SFADELETETA(1),

    /**
     * Invalid TA.
     */
    INVALID(255);

    /**
     * Numerical Value of the TA Type.
     */
    private int mNumericalValue;

    /**
     * Constructor, create Instance of {@link SfaTAType}
     *
     * @param pNumericalValue The NumericalValue of the TaType.
     */
    private SfaTAType(int pNumericalValue) {
        // The numerical value is fixed per constant and does not depend on ordinal. INVALID is 255
        // while its ordinal is 2, so reordering the constants does not change these values.
        this.mNumericalValue = pNumericalValue;
    }

    /**
     * Get the numerical value of the TAType.
     */
    public int getNumericalValue() {
        return this.mNumericalValue;
    }
}
