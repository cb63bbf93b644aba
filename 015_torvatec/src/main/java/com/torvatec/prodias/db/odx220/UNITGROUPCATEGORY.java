package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "UNIT-GROUP-CATEGORY")
@XmlEnum
public enum UNITGROUPCATEGORY {

    COUNTRY("COUNTRY"),
    @XmlEnumValue("EQUIV-UNITS")
    EQUIV_UNITS("EQUIV-UNITS");

    private final String value;

    UNITGROUPCATEGORY(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive match; null or an unknown value throws IllegalArgumentException.
     */
    public static UNITGROUPCATEGORY fromValue(String v) {
        for (UNITGROUPCATEGORY c : values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
