package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "PHYSICAL-DATA-TYPE")
@XmlEnum
public enum PHYSICALDATATYPE {

    /**
     * XmlEnumValue is needed wherever the constant name differs from the XML text, as with
     * A_INT_32 and "A_INT32".
     */
    @XmlEnumValue("A_INT32")
    A_INT_32("A_INT32"),
    @XmlEnumValue("A_UINT32")
    A_UINT_32("A_UINT32"),
    @XmlEnumValue("A_FLOAT32")
    A_FLOAT_32("A_FLOAT32"),
    @XmlEnumValue("A_FLOAT64")
    A_FLOAT_64("A_FLOAT64"),
    @XmlEnumValue("A_UNICODE2STRING")
    A_UNICODE_2_STRING("A_UNICODE2STRING"),
    /**
     * No XmlEnumValue here, because the constant name already equals its XML text.
     */
    A_BYTEFIELD("A_BYTEFIELD");
    private final String value;

    PHYSICALDATATYPE(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matching is exact and case-sensitive. Unknown text, or null, throws
     * IllegalArgumentException.
     */
    public static PHYSICALDATATYPE fromValue(String v) {
        for (PHYSICALDATATYPE c : PHYSICALDATATYPE.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
