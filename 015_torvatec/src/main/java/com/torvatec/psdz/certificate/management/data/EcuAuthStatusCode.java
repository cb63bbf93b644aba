/*
 * Authentication status codes, each carrying the int value it was declared with and read back
 * through getmNumericalValue; no lookup from an int back to a constant is defined here.
 */
package com.torvatec.psdz.certificate.management.data;

public enum EcuAuthStatusCode {

    OK(0x00),
    ERROR(0x01),
    OPERATION_ALREADY_RUNNING(0x02),
    FORBIDDEN(0x03),
    INVALID(0xFF);

    private int mNumericalValue;

    EcuAuthStatusCode(int pNumericalValue) {
        this.mNumericalValue = pNumericalValue;
    }

    /**
     * @return the numericalValue
     */
    public int getmNumericalValue() {
        return mNumericalValue;
    }
}
