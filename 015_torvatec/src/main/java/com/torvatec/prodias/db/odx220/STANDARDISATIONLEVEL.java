package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "STANDARDISATION-LEVEL")
@XmlEnum
public enum STANDARDISATIONLEVEL {
    STANDARD("STANDARD"),
    /**
     * A hyphen is not legal in a Java name, so "OEM-SPECIFIC" is mapped onto OEM_SPECIFIC.
     */
    @XmlEnumValue("OEM-SPECIFIC")
    OEM_SPECIFIC("OEM-SPECIFIC"),
    OPTIONAL("OPTIONAL");

    private final String value;

    STANDARDISATIONLEVEL(String v) {
        this.value = v;
    }

    public String value() {
        return this.value;
    }

    /**
     * Matches the XML text exactly and case-sensitively. Unknown text or null throws
     * IllegalArgumentException.
     */
    public static STANDARDISATIONLEVEL fromValue(String v) {
        STANDARDISATIONLEVEL[] constants = values();
        int length = constants.length;

        for(int i = 0; i < length; ++i) {
            STANDARDISATIONLEVEL c = constants[i];
            if (c.value.equals(v)) {
                return c;
            }
        }

        throw new IllegalArgumentException(v);
    }
}
