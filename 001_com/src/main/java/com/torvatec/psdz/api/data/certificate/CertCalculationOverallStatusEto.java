package com.torvatec.psdz.api.data.certificate;

import java.io.Serializable;

/**
 * <p>Title: Enum {@code CertCalculationOverallStatusEto}</p>
 * <p>Description: The enum {@code CertCalculationOverallStatusEto} represents the overall status of
 * the certificate calculation on server side. </p>
 * <p> Das Enum CertCalculationOverallStatusEto repräsentiert den Gesamtstatus der
 * Zertifikatberechnung auf Serverseite.</p>
 */
public enum CertCalculationOverallStatusEto implements Serializable {

    /**
     * The status {@code OK} is returned, if the calculation was successfully.
     */
    OK(0),

    /**
     * The status {@code ERROR} is returned, if an unknown or failure occurs while processing the
     * send request.
     */
    ERROR(1),

    /**
     * The status {@code MALFORMED} is returned, if an attribute in the request is NULL or empty or
     * the temporary certificate is corrupt
     */
    MALFORMED(2),

    /**
     * The status {@code UNKNOWN_VERSION} is returned, if the user uses a version of the api, which
     * is not supported by the backend.
     */
    UNKNOWN_VERSION(3),

    /**
     * The status {@code EMPTY} is returned, if the vin is NULL or empty.
     */
    EMPTY(4),

    /**
     * The status {@code CONFLICT} is returned, if the vin of the car does not match the vin available
     * in the ranges tlid inside the temporary certificate
     */
    CONFLICT(5),

    /**
     * The status {@code DETAILED} is returned if the check needs to examine the deployed ecus and
     * certificates in detail and a more detailed message based on the roll status list should be
     * considered
     */
    DETAILED(6),

    /**
     * The status {@code VIN_MALFORMED} if the vin is malformed
     */
    VIN_MALFORMED(7);

    /**
     * The numerical value for serial calculation of the overall status of the certificate
     * calculation process.
     */
    private int mNumericalValue;

    /**
     * Constructs an object of type {@code CertCalculationOverallStatusEto} with the specified
     * parameter values.
     * 
     * @param pNumericalValue the nummerical value
     */
    private CertCalculationOverallStatusEto(int pNumericalValue) {
        // The numbers are given explicitly per constant. They currently equal the ordinals 0 to 7,
        // but reordering the constants would change only the ordinals.
        this.mNumericalValue = pNumericalValue;
    }

    /**
     * Returns the numerical value.
     *
     * @return the numerical value
     */
    public int getNumericalValue() {
        // Returns the declared number, not ordinal(), so the value stays the same if the constant
        // order changes.
        return this.mNumericalValue;
    }
}
