package com.torvatec.esys.domain.jaxb.odx;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DOCTYPE")
@XmlEnum
public enum DOCTYPE {

    LAYER("LAYER"),
    CONTAINER("CONTAINER"),
    @XmlEnumValue("COMPARAM-SPEC")
    COMPARAM_SPEC("COMPARAM-SPEC"),
    @XmlEnumValue("VEHICLE-INFO-SPEC")
    VEHICLE_INFO_SPEC("VEHICLE-INFO-SPEC"),
    FLASH("FLASH"),
    @XmlEnumValue("MULTIPLE-ECU-JOB-SPEC")
    MULTIPLE_ECU_JOB_SPEC("MULTIPLE-ECU-JOB-SPEC"),
    @XmlEnumValue("COMPARAM-SUBSET")
    COMPARAM_SUBSET("COMPARAM-SUBSET"),
    @XmlEnumValue("ECU-CONFIG")
    ECU_CONFIG("ECU-CONFIG"),
    @XmlEnumValue("FUNCTION-DICTIONARY-SPEC")
    FUNCTION_DICTIONARY_SPEC("FUNCTION-DICTIONARY-SPEC");

    private final String value;

    DOCTYPE(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static DOCTYPE fromValue(String v) {
        for (DOCTYPE c : DOCTYPE.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
