package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für ROW-FRAGMENT.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * <pre>
 * &lt;simpleType name="ROW-FRAGMENT">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="KEY"/>
 *     &lt;enumeration value="STRUCT"/>
 *     &lt;enumeration value="KEY-AND-STRUCT"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "ROW-FRAGMENT")
@XmlEnum
public enum ROWFRAGMENT {

    KEY("KEY"),
    STRUCT("STRUCT"),
    /**
     * A Java name cannot contain a hyphen, so the XML spelling is given here; KEY and STRUCT map
     * by their constant names.
     */
    @XmlEnumValue("KEY-AND-STRUCT")
    KEY_AND_STRUCT("KEY-AND-STRUCT");
    private final String value;

    ROWFRAGMENT(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive match on the XML spelling; null or any unknown string throws
     * IllegalArgumentException.
     */
    public static ROWFRAGMENT fromValue(String v) {
        for (ROWFRAGMENT c: ROWFRAGMENT.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
