package com.torvatec.esys.domain.jaxb.talfilter;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "tAllProcessClass")
@XmlEnum
public enum TAllProcessClass {

    @XmlEnumValue("all")
    ALL("all");

    private final String value;

    TAllProcessClass(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static TAllProcessClass fromValue(String v) {
        for (TAllProcessClass c : TAllProcessClass.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
