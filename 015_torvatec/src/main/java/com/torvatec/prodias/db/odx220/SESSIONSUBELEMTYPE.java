package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "SESSION-SUB-ELEM-TYPE")
@XmlEnum
public enum SESSIONSUBELEMTYPE {
    @XmlEnumValue("A_UINT32")
    A_UINT_32("A_UINT32"),
    A_BYTEFIELD("A_BYTEFIELD"),
    A_ASCIISTRING("A_ASCIISTRING");

    private final String value;

    SESSIONSUBELEMTYPE(String v) {
        this.value = v;
    }

    public String value() {
        return this.value;
    }

    /**
     * Matches the XML text exactly and case-sensitively. Any other string, including null, throws
     * IllegalArgumentException.
     */
    public static SESSIONSUBELEMTYPE fromValue(String v) {
        SESSIONSUBELEMTYPE[] constants = values();
        int length = constants.length;

        for(int i = 0; i < length; ++i) {
            SESSIONSUBELEMTYPE c = constants[i];
            if (c.value.equals(v)) {
                return c;
            }
        }

        throw new IllegalArgumentException(v);
    }
}
