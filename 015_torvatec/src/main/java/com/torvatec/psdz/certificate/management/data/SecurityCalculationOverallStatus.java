package com.torvatec.psdz.certificate.management.data;

import java.util.HashMap;
import java.util.Map;

/**
 * Enum with different status values available when calculating the
 * SecurityCalculatedObjects.
 * 
 */
public enum SecurityCalculationOverallStatus {
    /**
     * OK
     */
    OK(0x00),
    /**
     * ERROR
     */
    ERROR(0x01),
    /**
     * The certificates are malformed.
     */
    MALFORMED(0x02),
    /**
     * The versions of the certificates are unknown to the psdz
     */
    UNKNOWN_VERSION(0x03),
    /**
     * The certificate is empty.
     */
    EMPTY(0x04),
    /**
     * The processed certificates cause a conflict
     */
    CONFLICT(0x05),
    /**
     * Analize the keys below for more information
     */
    DETAILED(0x06),
    /**
     * The VIN change is malformed.
     */
    VIN_MALFORMED(0x07),
    /**
     * The format is wrong.
     */
    WRONG_FORMAT(0x08),
    /**
     * The FAT_REQUEST is invalid.
     */
    INVALID_FAT_REQUEST(0x0E),
    /**
     * The request is not on the cert store
     */
    REQUEST_NOT_ON_CERT_STORE(0x0F),
    /**
     * The ecu type certificates are invalid
     */
    INVALID_ECU_TYPE_CERTS(0x10),
    /**
     * The certificate signature is invalid.
     */
    INVALID_SIGNATURE(0x21),
    /**
     * Other unspecified error
     */
    OTHER_ERROR(0x63);

    /**
     * The codes are not contiguous: 0x00 to 0x08, 0x0E to 0x10, 0x21 and 0x63.
     */
    private int mNumericalValue;

    /**
     * Constructor
     * 
     * @param pNumericalValue : given numerical value for the enum type
     */
    private SecurityCalculationOverallStatus( final int pNumericalValue ) {
        this.mNumericalValue = pNumericalValue;
    }

    /**
     * Gets numerical value of enum.
     * 
     * @return corresponding numerical value.
     */
    public int getNumericalValue() {
        return mNumericalValue;
    }

    /**
     * Must stay declared above the static block that fills it. Enum constants exist before this
     * map does, so the constructor cannot add to it.
     */
    private static final Map<Integer, SecurityCalculationOverallStatus> typesByValue = new HashMap<Integer, SecurityCalculationOverallStatus>();
    static {
        for (SecurityCalculationOverallStatus type : SecurityCalculationOverallStatus.values()) {
            // Numeric values must be unique, or the later constant replaces the earlier one.
            typesByValue.put(type.getNumericalValue(), type);
        }
    }

    /**
     * Gets key-pair value.
     * 
     * @param pValue : numeric status value of the object.
     * @return value of key-pair
     */
    public static SecurityCalculationOverallStatus forValue( int pValue ) {
        // Returns null for unlisted values, for example 0x09 or 0x20. Callers need to handle that
        // case.
        return typesByValue.get(pValue);
    }
}
