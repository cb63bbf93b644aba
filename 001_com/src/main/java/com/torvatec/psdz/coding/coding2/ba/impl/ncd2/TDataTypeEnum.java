package com.torvatec.psdz.coding.coding2.ba.impl.ncd2;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Data type of a coding function's value (attributes ncdDataType, appDataType): a flag, or a run of bytes.
 */
@XmlType(name = "tDataTypeEnum", namespace = "http://torvatec.com/2005/psdz.data.caf")
@XmlEnum
public enum TDataTypeEnum {
    @XmlEnumValue("boolean")
    BOOLEAN("boolean"),
    @XmlEnumValue("byte_t")
    BYTE_T("byte_t");

    private final String value;

    TDataTypeEnum(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static TDataTypeEnum fromValue(String v) {
        for (TDataTypeEnum c : values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
