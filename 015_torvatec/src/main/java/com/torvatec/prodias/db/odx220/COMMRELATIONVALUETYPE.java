package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for COMM-RELATION-VALUE-TYPE.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="COMM-RELATION-VALUE-TYPE">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="CURRENT"/>
 *     &lt;enumeration value="STORED"/>
 *     &lt;enumeration value="STATIC"/>
 *     &lt;enumeration value="SUBSTITUTED"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "COMM-RELATION-VALUE-TYPE")
@XmlEnum
public enum COMMRELATIONVALUETYPE {

    CURRENT,
    STORED,
    STATIC,
    SUBSTITUTED;

    /**
     * Each constant's name is spelled exactly like its schema value, so name() is the XML string,
     * e.g. "STORED".
     */
    public String value() {
        return name();
    }

    /**
     * valueOf throws IllegalArgumentException for any other string, including different case such
     * as "stored", and NullPointerException for null.
     */
    public static COMMRELATIONVALUETYPE fromValue(String v) {
        return valueOf(v);
    }

}
