/*
 * Enumerates the securityType values of TSecurityMemoryObject, written to XML as their names.
 */
package com.torvatec.psdz.certificate.management.ba.impl.certMgmt;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "tSecurityMemoryObjectType", namespace = "http://torvatec.com/2005/psdz.data.securityMemoryObject")
@XmlEnum
public enum TSecurityMemoryObjectType {

    CERTIFICATE,
    BINDING,
    OTHER_BINDING,
    ONLINE_CERTIFICATES_ECU,
    ONLINE_BINDINGS_ECU,
    SEC_OC_KEYLIST;

    public String value() {
        return name();
    }

    /**
     * Exact-name lookup: "BINDING" matches, but "Binding" throws IllegalArgumentException.
     */
    public static TSecurityMemoryObjectType fromValue(String v) {
        return valueOf(v);
    }

}
