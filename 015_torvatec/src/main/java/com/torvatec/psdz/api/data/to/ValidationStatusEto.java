package com.torvatec.psdz.api.data.to;

/**
 * Validation status of a feature token.
 */
public enum ValidationStatusEto {
    E_OK(0),
    E_UNCHECKED(1),
    E_MALFORMED(2),
    E_EMPTY(3),
    E_ERROR(4),
    E_SECURITY_ERROR(5),
    E_WRONG_LINKTOID(6),
    E_CHECK_RUNNING(7),
    E_TIMESTAMP(8),
    E_VERSION(9),
    E_FEATUREID(10),
    E_OTHER(255);

    private final int mNumericalValue;

    ValidationStatusEto(int pNumericalValue) {
        mNumericalValue = pNumericalValue;
    }

    /**
     * The value the ECU reports for this status.
     */
    public int getNumericalValue() {
        return mNumericalValue;
    }
}
