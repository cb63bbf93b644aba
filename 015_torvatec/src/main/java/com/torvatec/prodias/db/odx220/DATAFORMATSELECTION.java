package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for DATAFORMAT-SELECTION.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="DATAFORMAT-SELECTION">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="INTEL-HEX"/>
 *     &lt;enumeration value="MOTOROLA-S"/>
 *     &lt;enumeration value="BINARY"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 */
@XmlType(name = "DATAFORMAT-SELECTION")
@XmlEnum
public enum DATAFORMATSELECTION {

    @XmlEnumValue("INTEL-HEX")
    INTEL_HEX("INTEL-HEX"),
    @XmlEnumValue("MOTOROLA-S")
    MOTOROLA_S("MOTOROLA-S"),
    BINARY("BINARY");
    private final String value;

    DATAFORMATSELECTION(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive match on the XML value; "intel-hex", an unknown string or null all
     * throw IllegalArgumentException.
     */
    public static DATAFORMATSELECTION fromValue(String v) {
        for (DATAFORMATSELECTION c : DATAFORMATSELECTION.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
