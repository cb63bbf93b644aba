package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Enumeration for the type of document.
 * 
 * <p>Java class for DOCTYPE.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="DOCTYPE">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="FLASH"/>
 *     &lt;enumeration value="CONTAINER"/>
 *     &lt;enumeration value="LAYER"/>
 *     &lt;enumeration value="MULTIPLE-ECU-JOB-SPEC"/>
 *     &lt;enumeration value="COMPARAM-SPEC"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * <p/>
 * 
 */
@XmlType(name = "DOCTYPE")
@XmlEnum
public enum DOCTYPE {

    FLASH("FLASH"),
    CONTAINER("CONTAINER"),
    LAYER("LAYER"),
    /**
     * Hyphenated XML literals cannot be Java names, so XmlEnumValue maps them, and value holds the
     * same text.
     */
    @XmlEnumValue("MULTIPLE-ECU-JOB-SPEC")
    MULTIPLE_ECU_JOB_SPEC("MULTIPLE-ECU-JOB-SPEC"),
    @XmlEnumValue("COMPARAM-SPEC")
    COMPARAM_SPEC("COMPARAM-SPEC");
    private final String value;

    DOCTYPE(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches on the XML text, so "MULTIPLE-ECU-JOB-SPEC" finds MULTIPLE_ECU_JOB_SPEC but the
     * constant name does not. Unknown or null input throws IllegalArgumentException.
     */
    public static DOCTYPE fromValue(String v) {
        for (DOCTYPE c: DOCTYPE.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
