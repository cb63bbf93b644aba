package com.torvatec.psdz.api.data.kds;

/**
 * Defines the action to be executed.
 */
public enum KdsActionIdEto {

    /**
     * Trigger the free pairing
     */
    TRIGGER_FREE_PAIRING(0x11),
    /**
     * Trigger the individualization
     */
    TRIGGER_INDIVIDUALIZATION(0xE1),
    /**
     * Trigger the verification
     */
    TRIGGER_VERIFICATION(0x21),
    /**
     * Repair or clear data
     */
    REPAIR_OR_CLEAR_DATA(0x31),
    /**
     * Lock ECU
     */
    LOCK_ECU(0x41),
    /**
     * Set operation mode
     */
    SET_OPERATION_MODE(0x42),
    /**
     * Check pairing consistency
     */
    CHECK_PARING_CONSISTENCY(0x51),
    /**
     * Test signature
     */
    TEST_SIGNATURE(0x61),
    /**
     * Show reaction
     */
    SHOW_REACTION(0x63),
    /**
     * Cut communication
     */
    CUT_COMMUNICATION(0xCC);

    /**
     * The codes are neither contiguous nor in declaration order, so ordinal() never matches them.
     * Looking up a constant by its code needs a search over values().
     */
    private final int mNumericalValue;

    private KdsActionIdEto(int pNumericalValue) {
        mNumericalValue = pNumericalValue;
    }

    /**
     * Returns the numerical value.
     *
     * @return value
     */
    public int getNumericalValue() {
        return mNumericalValue;
    }
}
