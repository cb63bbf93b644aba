/*
 * Lists the three allowed coding types; each constant's XML text is its own name, so value and
 * fromValue just use name and valueOf.
 */
package com.torvatec.psdz.talstatus.xml.jaxb;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "tCodingType")
@XmlEnum
public enum TCodingType {

    SHIPMENT,
    FA,
    FDL;

    public String value() {
        return name();
    }

    public static TCodingType fromValue(String v) {
        return valueOf(v);
    }

}
