package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DIRECTION.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="DIRECTION">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="DOWNLOAD"/>
 *     &lt;enumeration value="UPLOAD"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * <p/>
 * 
 */
@XmlType(name = "DIRECTION")
@XmlEnum
public enum DIRECTION {

    /**
     * Constant names equal the XML literals, so no XmlEnumValue is needed; renaming a constant
     * changes the XML value.
     */
    DOWNLOAD,
    UPLOAD;

    public String value() {
        return name();
    }

    /**
     * valueOf throws IllegalArgumentException for an unknown string and NullPointerException for
     * null.
     */
    public static DIRECTION fromValue(String v) {
        return valueOf(v);
    }

}
