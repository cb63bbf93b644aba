package com.torvatec.prodias.flash.bh210;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for COMPRESSION-STATUS.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="COMPRESSION-STATUS">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}NCName">
 *     &lt;enumeration value="COMPRESSED"/>
 *     &lt;enumeration value="UNCOMPRESSED"/>
 *     &lt;enumeration value="UNDEFINED"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "COMPRESSION-STATUS")
@XmlEnum
public enum COMPRESSIONSTATUS {

    COMPRESSED,
    UNCOMPRESSED,
    UNDEFINED;

    /**
     * The XML text is exactly the constant name, e.g. COMPRESSED.
     */
    public String value() {
        return name();
    }

    /**
     * valueOf throws IllegalArgumentException for unknown text and NullPointerException for null.
     */
    public static COMPRESSIONSTATUS fromValue(String v) {
        return valueOf(v);
    }

}
