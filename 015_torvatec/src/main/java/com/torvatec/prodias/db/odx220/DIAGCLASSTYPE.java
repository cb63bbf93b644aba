package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DIAG-CLASS-TYPE")
@XmlEnum
public enum DIAGCLASSTYPE {

    STARTCOMM("STARTCOMM"),
    STOPCOMM("STOPCOMM"),
    VARIANTIDENTIFICATION("VARIANTIDENTIFICATION"),
    @XmlEnumValue("READ-DYN-DEFINED-MESSAGE")
    READ_DYN_DEFINED_MESSAGE("READ-DYN-DEFINED-MESSAGE"),
    @XmlEnumValue("DYN-DEF-MESSAGE")
    DYN_DEF_MESSAGE("DYN-DEF-MESSAGE"),
    @XmlEnumValue("CLEAR-DYN-DEF-MESSAGE")
    CLEAR_DYN_DEF_MESSAGE("CLEAR-DYN-DEF-MESSAGE");
    private final String value;

    DIAGCLASSTYPE(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive lookup by XML value; unknown strings and null throw
     * IllegalArgumentException.
     */
    public static DIAGCLASSTYPE fromValue(String v) {
        for (DIAGCLASSTYPE c : DIAGCLASSTYPE.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
