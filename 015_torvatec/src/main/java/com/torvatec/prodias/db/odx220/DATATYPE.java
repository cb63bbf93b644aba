package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DATA-TYPE")
@XmlEnum
public enum DATATYPE {

    @XmlEnumValue("A_INT32")
    A_INT_32("A_INT32"),
    @XmlEnumValue("A_UINT32")
    A_UINT_32("A_UINT32"),
    @XmlEnumValue("A_FLOAT32")
    A_FLOAT_32("A_FLOAT32"),
    @XmlEnumValue("A_FLOAT64")
    A_FLOAT_64("A_FLOAT64"),
    A_ASCIISTRING("A_ASCIISTRING"),
    @XmlEnumValue("A_UTF8STRING")
    A_UTF_8_STRING("A_UTF8STRING"),
    @XmlEnumValue("A_UNICODE2STRING")
    A_UNICODE_2_STRING("A_UNICODE2STRING"),
    A_BYTEFIELD("A_BYTEFIELD");
    private final String value;

    DATATYPE(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches the XML spelling, so "A_INT32" gives A_INT_32, while the constant name "A_INT_32"
     * throws.
     */
    public static DATATYPE fromValue(String v) {
        for (DATATYPE c : DATATYPE.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
