package com.torvatec.esys.domain.jaxb.talfilter;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "tValues")
@XmlEnum
public enum TValues {

    @XmlEnumValue("empty")
    EMPTY("empty"),
    @XmlEnumValue("allowedToBeTreated")
    ALLOWED_TO_BE_TREATED("allowedToBeTreated"),
    @XmlEnumValue("mustBeTreated")
    MUST_BE_TREATED("mustBeTreated"),
    @XmlEnumValue("mustNotBeTreated")
    MUST_NOT_BE_TREATED("mustNotBeTreated");

    private final String value;

    TValues(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static TValues fromValue(String v) {
        for (TValues c : TValues.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
