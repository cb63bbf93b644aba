/*
 * Checking outcome codes, each tied to an int, with parseFromInt mapping an int back to its
 * constant.
 */
package com.torvatec.psdz.certificate.management.data;

public enum EcuSecCheckingStatus {

    OK(0x00),
    UNCHECKED(0x01),
    MALFORMED(0x02),
    EMPTY(0x03),
    INCOMPLETE(0x04),
    SECURITY_ERROR(0x05),
    WRONG_VIN17(0x06),
    CHECK_STILL_RUNNING(0x07),
    ISSUER_CERT_ERROR(0x08),
    WRONG_ECU_UID(0x09),
    DECRYPTION_ERROR(0x0A),
    OWN_CERT_NOT_PRESENT(0x0B),
    OUTDATED(0x0C),
    OTHER(0xFF),
    /**
     * 0x100 is 256, above the 0x00 to 0xFF span of every other constant, so it never equals
     * another constant's value.
     */
    UNDEFINED(0x100);

    private int mNumericalValue;

    EcuSecCheckingStatus(int pNumericalValue) {
        this.mNumericalValue = pNumericalValue;
    }

    public int getValue() {
        return this.mNumericalValue;
    }

    /**
     * Scans values() in order; an int with no matching constant, such as 0x0D, yields null rather
     * than OTHER, so callers must handle null.
     */
    public static EcuSecCheckingStatus parseFromInt(int pInt) {
        for (EcuSecCheckingStatus type : EcuSecCheckingStatus.values()) {
            if (type.getValue() == pInt) {
                return type;
            }
        }

        return null;
    }
}
