package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * COMPU-CATEGORY: kind of a COMPU-METHOD.
 */
@XmlType(name = "COMPU-CATEGORY")
@XmlEnum
public enum COMPUCATEGORY {

    IDENTICAL("IDENTICAL"),
    LINEAR("LINEAR"),
    @XmlEnumValue("SCALE-LINEAR")
    SCALE_LINEAR("SCALE-LINEAR"),
    TEXTTABLE("TEXTTABLE"),
    COMPUCODE("COMPUCODE"),
    @XmlEnumValue("TAB-INTP")
    TAB_INTP("TAB-INTP"),
    @XmlEnumValue("RAT-FUNC")
    RAT_FUNC("RAT-FUNC"),
    @XmlEnumValue("SCALE-RAT-FUNC")
    SCALE_RAT_FUNC("SCALE-RAT-FUNC");

    private final String value;

    COMPUCATEGORY(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static COMPUCATEGORY fromValue(String v) {
        for (COMPUCATEGORY c : values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
