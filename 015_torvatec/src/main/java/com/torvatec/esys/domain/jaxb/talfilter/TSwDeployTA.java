package com.torvatec.esys.domain.jaxb.talfilter;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "tSwDeployTA")
@XmlEnum
public enum TSwDeployTA {

    @XmlEnumValue("all")
    ALL("all"),
    @XmlEnumValue("swfl")
    SWFL("swfl"),
    @XmlEnumValue("swfk")
    SWFK("swfk");

    private final String value;

    TSwDeployTA(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static TSwDeployTA fromValue(String v) {
        for (TSwDeployTA c : TSwDeployTA.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
