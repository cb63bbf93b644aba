package com.torvatec.esys.domain.jaxb.odxcc;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "UPD-STATUS")
@XmlEnum
public enum UPDSTATUS {

    @XmlEnumValue("CHANGED-DOC")
    CHANGED_DOC("CHANGED-DOC"),
    ADDED("ADDED"),
    DELETED("DELETED"),
    REPLACED("REPLACED"),
    UNCHANGED("UNCHANGED"),
    UNUSED("UNUSED"),
    UNDEFINED("UNDEFINED");

    private final String value;

    UPDSTATUS(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static UPDSTATUS fromValue(String v) {
        for (UPDSTATUS c : UPDSTATUS.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
