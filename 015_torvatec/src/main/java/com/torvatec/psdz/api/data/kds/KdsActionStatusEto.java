package com.torvatec.psdz.api.data.kds;

public enum KdsActionStatusEto {

    /**
     * Action was executed successfully
     */
    SUCCESS(0x00),
    /**
     * Action is still in progress
     */
    IN_PROGRESS(0x01),
    /**
     * Action was executed only partial
     */
    PARTIAL(0x02),
    /**
     * Action could not be executed, due to an error
     */
    ERROR(0x10),
    /**
     * Action is forbidden
     */
    FORBIDDEN(0x11),
    /**
     * Communication timed out
     */
    TIMEOUT(0x12);

    /**
     * This is set only in the constructor. Its codes have gaps (0x02 to 0x10), so they cannot be
     * derived from ordinal().
     */
    private int mNumericalValue;

    private KdsActionStatusEto(int pNumericalValue) {
        mNumericalValue = pNumericalValue;
    }

    public int getNumericalValue() {
        return mNumericalValue;
    }

}
