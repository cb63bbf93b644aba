package com.torvatec.psdz.talstatus.xml.jaxb;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "tProtocol")
@XmlEnum
public enum TProtocol {

    /**
     * This constant's name differs from its XML text, so XmlEnumValue is needed. The other
     * constants rely on name() equalling their value string.
     */
    @XmlEnumValue("KWP2000")
    KWP_2000("KWP2000"),
    UDS("UDS"),
    HTTP("HTTP"),
    MIRROR("MIRROR");
    private final String value;

    TProtocol(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static TProtocol fromValue(String v) {
        for (TProtocol c: TProtocol.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Also reached for null input, since no constant's value equals null.
        throw new IllegalArgumentException(v);
    }

}
