package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für IDENT-VALUE-TYPE.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * <p>
 * <pre>
 * &lt;simpleType name="IDENT-VALUE-TYPE">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="A_UINT32"/>
 *     &lt;enumeration value="A_BYTEFIELD"/>
 *     &lt;enumeration value="A_ASCIISTRING"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "IDENT-VALUE-TYPE")
@XmlEnum
public enum IDENTVALUETYPE {

    /**
     * This mapping is needed because the constant name A_UINT_32 differs from the XML literal
     * A_UINT32. The other constants match their literals by name.
     */
    @XmlEnumValue("A_UINT32")
    A_UINT_32("A_UINT32"),
    A_BYTEFIELD("A_BYTEFIELD"),
    A_ASCIISTRING("A_ASCIISTRING");
    private final String value;

    IDENTVALUETYPE(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matching on the XML literal is exact and case-sensitive. A null or unknown input throws
     * IllegalArgumentException with that input as the message.
     */
    public static IDENTVALUETYPE fromValue(String v) {
        for (IDENTVALUETYPE c: IDENTVALUETYPE.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
