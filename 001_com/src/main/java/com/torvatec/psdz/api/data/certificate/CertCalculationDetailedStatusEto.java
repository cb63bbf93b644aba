package com.torvatec.psdz.api.data.certificate;

import java.io.Serializable;

/**
 * <p>Title: Enum {@code CertCalculationDetailedStatusEto}</p>
 * <p>Description: The enum {@code CertCalculationDetailedStatusEto} represents the detailed status
 * for each and every role.</p>
 * <p> Das Enum CertCalculationDetailedStatusEto repräsentiert den detaillierten Status einer
 * Rolle.</p>
 */
public enum CertCalculationDetailedStatusEto implements Comparable<CertCalculationDetailedStatusEto>,
    Serializable {
    /**
     * The detailed status {@code OK} is returned, if the calculation was successfully.
     */
    OK(0),

    /**
     * The detailed status {@code ERROR} is returned, if an unknown or failure occurs while
     * processing the send request.
     */
    ERROR(1),

    /**
     * The detailed status MALFORMED is returned, if an attribute in the request is NULL or empty or
     * the temporary certificate is corrupt.
     */
    MALFORMED(2),

    /**
     * The detailed status {@code ECU_UID_FORMAT} is returned, if the ECU UID field does not contain
     * a valid UID (not hex-decodable, not 10 characters).
     */
    ECU_UID_FORMAT(3),

    /**
     * The detailed status {@code ECU_UID_MISSING} is returned, if the ECU UID referenced in the
     * range tlid does not occur in the given list of ECU-ids of the request.
     */
    ECU_UID_MISSING(4),

    /**
     * The detailed status {@code ECU_UID_MISMATCH} is returned, if the ECU UID referenced in the
     * range tlid does not match the ECU UID referenced in the given temporary certificate.
     */
    ECU_UID_MISMATCH(5),

    /**
     * The detailed status {@code ECU_UID_DENIED} is returned, if the ECU UID referenced in either
     * the temporary certificate, mapped in the range tlid, or mapped in the given list of ECU ECU
     * UIDs is not known to the backend.
     */
    ECU_UID_DENIED(6),

    /**
     * The detailed status {@code CNAME_MISSING} is returned if the CN referenced in the range tlid
     * does not occur in the given list of CNs of the request.
     */
    CNAME_MISSING(7),

    /**
     * The detailed status {@code CNAME_DENIED} is returned if the CN referenced in either the
     * temporary certificate, mapped in the range tlid, or mapped in the given list of CNs is not
     * known to the backend.
     */
    CNAME_DENIED(8),

    /**
     * The detailed status {@code ECU_NAME_MISSING} is returned if the ecu name referenced in the
     * range tlid does not occur in the given list of ECU names of the request.
     */
    ECU_NAME_MISSING(9),

    /**
     * The detailed status {@code ECU_NAME_DENIED} is returned if the ecu name referenced in either
     * the temporary certificate, mapped in the range tlid, or mapped in the given list of ECU names
     * is not known to the backend.
     */
    ECU_NAME_DENIED(10),

    /**
     * The detailed status {@code CERT_DENIED} is returned if the calculated versions, blocks, and
     * ranges are not allowed by the backend for offline-calculation.
     */
    CERT_DENIED(10);

    /**
     * The numerical value for serial calculation of the detailed status of some ECU property.
     */
    private int mNumericalValue;

    /**
     * Each constant's number is written in its declaration, not taken from ordinal(). Reordering
     * the constants leaves these numbers unchanged. Serialization uses the constant names, not
     * these numbers.
     */
    private CertCalculationDetailedStatusEto(int pNumericalValue) {
        this.mNumericalValue = pNumericalValue;
    }
}
