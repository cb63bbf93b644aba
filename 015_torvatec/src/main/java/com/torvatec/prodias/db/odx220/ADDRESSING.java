package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/** <p>
 * Java class for ADDRESSING.
 * <p>The following schema fragment specifies the expected content
 * contained within this class.
 * <pre>
 * &lt;simpleType name="ADDRESSING">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="FUNCTIONAL"/>
 *     &lt;enumeration value="PHYSICAL"/>
 *     &lt;enumeration value="FUNCTIONAL-OR-PHYSICAL"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre> */
@XmlType(name = "ADDRESSING")
@XmlEnum
public enum ADDRESSING {

    FUNCTIONAL("FUNCTIONAL"),
    PHYSICAL("PHYSICAL"),
    /**
     * Only this constant needs an explicit XML name, because a hyphen cannot appear in a Java
     * identifier. The other two map by their constant names.
     */
    @XmlEnumValue("FUNCTIONAL-OR-PHYSICAL")
    FUNCTIONAL_OR_PHYSICAL("FUNCTIONAL-OR-PHYSICAL");

    private final String value;

    ADDRESSING(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matching is exact and case sensitive. An unknown string, or null, throws
     * IllegalArgumentException.
     */
    public static ADDRESSING fromValue(String v) {
        for (ADDRESSING c : values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
