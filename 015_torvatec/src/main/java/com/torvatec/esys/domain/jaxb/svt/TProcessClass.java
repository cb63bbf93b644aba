package com.torvatec.esys.domain.jaxb.svt;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "tProcessClass")
@XmlEnum
public enum TProcessClass {

    UNKN("UNKN"),
    HWEL("HWEL"),
    HWAP("HWAP"),
    HWFR("HWFR"),
    CAFD("CAFD"),
    BTLD("BTLD"),
    FLSL("FLSL"),
    SWFL("SWFL"),
    SWFF("SWFF"),
    ONPS("ONPS"),
    IBAD("IBAD"),
    TLRT("TLRT"),
    TPRG("TPRG"),
    FAFP("FAFP"),
    FCFA("FCFA"),
    ENTD("ENTD"),
    NAVD("NAVD"),
    FCFN("FCFN"),
    BLUP("BLUP"),
    FLUP("FLUP"),
    GWTB("GWTB"),
    SWFK("SWFK");

    private final String value;

    TProcessClass(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static TProcessClass fromValue(String v) {
        for (TProcessClass c : TProcessClass.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
