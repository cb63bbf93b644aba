/*
 * Five strategy constants each carry a fixed integer code, 0 to 4 in declaration order.
 * getNumericalValue() gives the code, and valueOf(int) turns a code back into its constant.
 */
package com.torvatec.psdz.tal.facade;

import java.io.Serializable;

public enum CalculationStrategy implements Comparable<CalculationStrategy>, Serializable {
    BEFORE_CERTIFICATES(0),
    AFTER_CERTIFICATES(1),
    END_OF_LINE(2),
    UPDATE(3),
    UPDATE_WITHOUT_DELETE(4);
    private final int mNumericalValue;

    CalculationStrategy(final int pNumericalValue) {
        mNumericalValue = pNumericalValue;
    }

    public int getNumericalValue() {
        return mNumericalValue;
    }

    /**
     * Scans all constants in order and returns the first whose code matches. An unknown code, such
     * as 7, throws IllegalArgumentException rather than returning null.
     */
    public static CalculationStrategy valueOf(final int pNumericalValue) {
        for (final CalculationStrategy calculationStrategy : values()) {
            if (calculationStrategy.getNumericalValue() == pNumericalValue) {
                return calculationStrategy;
            }
        }
        throw new IllegalArgumentException("Can not find the Value for " + pNumericalValue);
    }
}
