/*
 * Enumerates the OverallStatus attribute values of TSecurityCalculatedObject, with each constant's
 * name as its XML text.
 */
package com.torvatec.psdz.certificate.management.ba.impl.certMgmt;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "tSecurityCalculationOverallStatus")
@XmlEnum
public enum TSecurityCalculationOverallStatus {

    OK,
    ERROR,
    MALFORMED,
    UNKNOWN_VERSION,
    EMPTY,
    CONFLICT,
    DETAILED,
    VIN_MALFORMED,
    WRONG_FORMAT,
    INVALID_FAT_REQUEST,
    REQUEST_NOT_ON_CERT_STORE,
    INVALID_ECU_TYPE_CERTS,
    INVALID_SIGNATURE,
    OTHER_ERROR;

    public String value() {
        return name();
    }

    /**
     * An unknown name throws IllegalArgumentException and null throws NullPointerException, unlike
     * TEcuSecCheckingStatus.fromValue, which throws IllegalArgumentException for both.
     */
    public static TSecurityCalculationOverallStatus fromValue(String v) {
        return valueOf(v);
    }

}
