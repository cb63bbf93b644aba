/*
 * Enumerates the per-entry security calculation results held by TRoleStatus and TKeyIdStatus; the
 * XML text is each constant's name.
 */
package com.torvatec.psdz.certificate.management.ba.impl.certMgmt;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "tSecurityCalculationDetailedStatus")
@XmlEnum
public enum TSecurityCalculationDetailedStatus {

    OK,
    ERROR,
    MALFORMED,
    ECU_UID_FORMAT,
    ECU_UID_MISSING,
    ECU_UID_MISMATCH,
    ECU_UID_DENIED,
    CNAME_MISSING,
    CNAME_DENIED,
    ECU_NAME_MISSING,
    ECU_NAME_DENIED,
    CERT_DENIED,
    CA_ERROR,
    ECU_DENIED,
    KEYID_UNKNOWN,
    KEYID_DENIED;

    public String value() {
        return name();
    }

    /**
     * Lookup is case-sensitive: "OK" matches, "ok" throws IllegalArgumentException, and null
     * throws NullPointerException.
     */
    public static TSecurityCalculationDetailedStatus fromValue(String v) {
        return valueOf(v);
    }

}
