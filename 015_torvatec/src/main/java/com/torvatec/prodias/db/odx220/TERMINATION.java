package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Defines how a field is terminated.
 * Allowed values: END-OF-PDU: The end of the string is marked by the end of the PDU. ZERO: The end of the
 * string is marked by a zero (0x0). HEX-FF: The end of the string is marked by the hex value 0xFF
 **/
@XmlType(name = "TERMINATION")
@XmlEnum
public enum TERMINATION {

    @XmlEnumValue("END-OF-PDU")
    END_OF_PDU("END-OF-PDU"),
    ZERO("ZERO"),
    @XmlEnumValue("HEX-FF")
    HEX_FF("HEX-FF");
    private final String value;

    TERMINATION(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matching is exact and case-sensitive: "HEX-FF" gives HEX_FF, but "HEX_FF" or "hex-ff" throw
     * IllegalArgumentException, and so does null.
     */
    public static TERMINATION fromValue(String v) {
        for (TERMINATION c: TERMINATION.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
