/*
 * Enumerates the source values of TSecurityMemoryObject, each written to XML as its own name.
 */
package com.torvatec.psdz.certificate.management.ba.impl.certMgmt;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "tSecurityMemorySourceType", namespace = "http://torvatec.com/2005/psdz.data.securityMemoryObject")
@XmlEnum
public enum TSecurityMemorySourceType {

    VEHICLE,
    CBB,
    UNKNOWN;

    public String value() {
        return name();
    }

    /**
     * Null input throws NullPointerException from valueOf.
     */
    public static TSecurityMemorySourceType fromValue(String v) {
        return valueOf(v);
    }

}
