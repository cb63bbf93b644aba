package com.torvatec.psdz.secure.feature.activation.data;

import java.io.Serializable;

/**
 * <p>
 * Status of the ECU feature token relation validation result
 * </p>
 */

public enum ValidationStatus implements Comparable<ValidationStatus>, Serializable {
    /**
     * ECU feature token relation object is validated and valid
     */
    E_OK(0),
    /**
     * ECU feature token relation object is not validated
     */
    E_UNCHECKED(1),
    /**
     * ECU feature token relation object contains not for digest needed data
     */
    E_MALFORMED(2),
    /**
     * ECU feature token relation object contains not for digest needed data e.g. signed data, certificate chain is
     * empty
     */
    E_EMPTY(3),
    /**
     * Technical error
     */
    E_ERROR(4),
    /**
     * Security validation error exists
     */
    E_SECURITY_ERROR(5),
    /**
     * ECU feature token relation object contains contain wrong LinkToId
     */
    E_WRONG_LINKTOID(6),
    /**
     * validation check is running at the moment
     */
    E_CHECK_RUNNING(7),

    /**
     * ECU feature token relation has outdated validity period
     */
    E_TIMESTAMP(8),
    /**
     * ECU feature token relation format version differs
     */
    E_VERSION(9),
    /**
     * The respective FeatureId is involved in another ECU feature token relation for the same ECU.
     */
    E_FEATUREID(10),
    /**
     * undefined ranking error
     */
    E_OTHER(255);

    /**
     * Explicit values: 0 to 10 in declaration order, then 255 for E_OTHER.
     */
    private final int mNumericalValue;

    /**
     * constructor
     *
     * @param pNumericalValue
     *            numerical value of each {@link ValidationStatus}
     */
    ValidationStatus(int pNumericalValue) {
        mNumericalValue = pNumericalValue;
    }

    /**
     * @return numerical value of each{@link ValidationStatus}
     */
    public int getNumericalValue() {
        return mNumericalValue;
    }

    /**
     * Overloads the generated valueOf(String) to look up by number. A value with no constant, such
     * as 11, gives E_OTHER, never null or an exception.
     */
    public static ValidationStatus valueOf(int pNumericalValue) {
        for (ValidationStatus validationStatus : values()) {
            if (validationStatus.getNumericalValue() == pNumericalValue) {
                return validationStatus;
            }
        }
        // Reached for any number without a constant; 255 itself is found by the loop above.
        return ValidationStatus.E_OTHER;
    }
}
