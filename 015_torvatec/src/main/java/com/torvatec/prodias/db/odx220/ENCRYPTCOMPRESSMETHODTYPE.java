package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ENCRYPT-COMPRESS-METHOD-TYPE")
@XmlEnum
public enum ENCRYPTCOMPRESSMETHODTYPE {

    /**
     * The XML text "A_UINT32" differs from the constant name, so the mapping has to be given
     * explicitly.
     */
    @XmlEnumValue("A_UINT32")
    A_UINT_32("A_UINT32"),
    A_BYTEFIELD("A_BYTEFIELD");
    private final String value;

    ENCRYPTCOMPRESSMETHODTYPE(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches the XML text exactly and case-sensitively. Unknown or null input throws
     * IllegalArgumentException.
     */
    public static ENCRYPTCOMPRESSMETHODTYPE fromValue(String v) {
        for (ENCRYPTCOMPRESSMETHODTYPE c : ENCRYPTCOMPRESSMETHODTYPE.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
