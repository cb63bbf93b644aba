package com.torvatec.psdz.coding.coding3.ba.impl.caf3;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * Data types of a coding function's NCD and application values; the XML text is the constant name.
 */
@XmlType(name = "tDataTypeEnum", namespace = "http://torvatec.com/2005/psdz.data.caf")
@XmlEnum
public enum TDataTypeEnum {

    UINT_8,
    UINT_16,
    UINT_32,
    UINT_64,
    SINT_8,
    SINT_16,
    SINT_32,
    SINT_64,
    BOOLEAN,
    FLOAT,
    DOUBLE,
    BYTE_T;

    public String value() {
        return name();
    }

    public static TDataTypeEnum fromValue(String v) {
        return valueOf(v);
    }

}
