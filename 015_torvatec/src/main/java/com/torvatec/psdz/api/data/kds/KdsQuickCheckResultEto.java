package com.torvatec.psdz.api.data.kds;

/**
 * The quick pairing check result specifies the pairing of two ECUs on application layer.
 */
public enum KdsQuickCheckResultEto {

    /**
     * Master ECU is paired, client ECU is not paired
     */
    MASTER_OK_CLIENT_INVALID(0x01),

    /**
     * Master ECU is not paired, client ECU is paired
     */
    MASTER_INVALID_CLIENT_OK(0x02),

    /**
     * Master ECU and client ECU are not paired
     */
    MASTER_INVALID_CLIENT_INVALID(0x03);

    /**
     * There is no constant for both ECUs paired. In the codes, bit 0 set means the client is
     * invalid and bit 1 set means the master is invalid: 0x01 | 0x02 = 0x03 is both invalid.
     */
    private final int mNumericalValue;

    /**
     * Creates a new instance of this type
     */
    private KdsQuickCheckResultEto(final int pNumericalValue) {
        mNumericalValue = pNumericalValue;
    }

    /**
     * Gets the numerical value.
     *
     * @return The numerical value
     */
    public int getNumericalValue() {
        return mNumericalValue;
    }

}
