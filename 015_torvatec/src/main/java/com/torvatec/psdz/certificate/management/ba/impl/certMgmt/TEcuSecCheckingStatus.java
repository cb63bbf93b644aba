/*
 * Lists the codes of the XML type tEcuSecCheckingStatus, each constant keeping the exact string
 * used in XML, which fromValue maps back to a constant.
 */
package com.torvatec.psdz.certificate.management.ba.impl.certMgmt;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "tEcuSecCheckingStatus", namespace = "http://torvatec.com/2005/psdz.data.fetchEcuSecCheckingResult")
@XmlEnum
public enum TEcuSecCheckingStatus {

    OK("OK"),
    UNCHECKED("UNCHECKED"),
    MALFORMED("MALFORMED"),
    EMPTY("EMPTY"),
    INCOMPLETE("INCOMPLETE"),
    SECURITY_ERROR("SECURITY_ERROR"),
    /**
     * The XML text has no underscore before 17, so this mapping is needed;
     * fromValue("WRONG_VIN17") yields this constant.
     */
    @XmlEnumValue("WRONG_VIN17")
    WRONG_VIN_17("WRONG_VIN17"),
    CHECK_STILL_RUNNING("CHECK_STILL_RUNNING"),
    ISSUER_CERT_ERROR("ISSUER_CERT_ERROR"),
    WRONG_ECU_UID("WRONG_ECU_UID"),
    DECRYPTION_ERROR("DECRYPTION_ERROR"),
    OWN_CERT_NOT_PRESENT("OWN_CERT_NOT_PRESENT"),
    OUTDATED("OUTDATED"),
    OTHER("OTHER"),
    UNDEFINED("UNDEFINED");
    private final String value;

    TEcuSecCheckingStatus(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Compares the stored strings of all constants case-sensitively; a null or unmatched string,
     * such as "WRONG_VIN_17", throws IllegalArgumentException carrying it.
     */
    public static TEcuSecCheckingStatus fromValue(String v) {
        for (TEcuSecCheckingStatus c : TEcuSecCheckingStatus.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
