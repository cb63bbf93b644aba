package com.torvatec.psdz.certificate.management.data;

import java.util.HashMap;
import java.util.Map;

/**
 * Enum with different detailed status values for the security calculation
 * 
 */
public enum SecurityCalculationDetailedStatus {
    /**
     * OK
     */
    OK(0x00),
    /**
     * ERROR
     */
    ERROR(0x01),
    /**
     * The object is malformed.
     */
    MALFORMED(0x02),
    /**
     * The ecu uid of the certificate is malformed
     */
    ECU_UID_FORMAT(0x03),
    /**
     * The ecu uid is missing in the certificate
     */
    ECU_UID_MISSING(0x04),
    /**
     * The ecu uid of the certificate doesn't match with the one of the ecu or the
     * fa
     */
    ECU_UID_MISMATCH(0x05),
    /**
     * The ecu uid of the certificate was black listed
     */
    ECU_UID_DENIED(0x06),
    /**
     * The common name is missing in the certificate
     */
    CNAME_MISSING(0x07),
    /**
     * The common name is black listed in the certificate
     */
    CNAME_DENIED(0x08),
    /**
     * The ecu name is missing in the certificate
     */
    ECU_NAME_MISSING(0x09),
    /**
     * The ecu name of the certificate was black listed
     */
    ECU_NAME_DENIED(0x0A),
    /**
     * The certificate was black listed
     */
    CERT_DENIED(0x0B),
    /**
     * There is an issue with the certificate obtained from the CA requested
     */
    CA_ERROR(0x0C),
    /**
     * The ecu is not allowed to process this certificate.
     */
    ECU_DENIED(0x0D),
    /**
     * The codes jump from 0x0D to 0x21. forValue returns null for 0x0E to 0x20.
     */
    KEYID_UNKNOWN(0x21),
    KEYID_DENIED(0x22);

    private int mNumericalValue;

    /**
     * Constructor
     * 
     * @param pNumericalValue : given numerical value for the enum type
     */
    private SecurityCalculationDetailedStatus( final int pNumericalValue ) {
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
     * Must stay declared above the static block that fills it. The constructor cannot register
     * constants here, because enum constants are created before this field is initialized.
     */
    private static final Map<Integer, SecurityCalculationDetailedStatus> TYPES_BY_VALUE = new HashMap<Integer, SecurityCalculationDetailedStatus>();
    static {
        // Each numeric value must be unique. A duplicate would let the later constant overwrite
        // the earlier one in the map.
        for (SecurityCalculationDetailedStatus type : SecurityCalculationDetailedStatus.values()) {
            TYPES_BY_VALUE.put(type.getNumericalValue(), type);
        }
    }

    /**
     * Gets key-pair value.
     * 
     * @param pValue : numeric status value of the object.
     * @return value of key-pair
     */
    public static SecurityCalculationDetailedStatus forValue( int pValue ) {
        // The int is boxed for the lookup. Any value without a constant, such as 0x14, returns
        // null instead of throwing.
        return TYPES_BY_VALUE.get(pValue);
    }
}
