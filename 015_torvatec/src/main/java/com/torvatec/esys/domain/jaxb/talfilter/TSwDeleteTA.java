package com.torvatec.esys.domain.jaxb.talfilter;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "tSwDeleteTA")
@XmlEnum
public enum TSwDeleteTA {

    @XmlEnumValue("all")
    ALL("all"),
    @XmlEnumValue("swfk")
    SWFK("swfk");

    private final String value;

    TSwDeleteTA(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static TSwDeleteTA fromValue(String v) {
        for (TSwDeleteTA c : TSwDeleteTA.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
