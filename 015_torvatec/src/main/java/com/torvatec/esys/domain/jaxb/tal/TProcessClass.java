/*
 * XML enum whose wire text is each constant's own name, so value() and fromValue() round-trip
 * through name() and valueOf().
 */
package com.torvatec.esys.domain.jaxb.tal;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "tProcessClass")
@XmlEnum
public enum TProcessClass {

    UNKN,
    HWEL,
    HWAP,
    HWFR,
    CAFD,
    BTLD,
    FLSL,
    SWFL,
    SWFF,
    ONPS,
    IBAD,
    TLRT,
    TPRG,
    FAFP,
    FCFA,
    ENTD,
    NAVD,
    FCFN,
    BLUP,
    FLUP,
    GWTB,
    SWFK;

    public String value() {
        return name();
    }

    /**
     * An unknown name throws IllegalArgumentException and null throws NullPointerException, both
     * from valueOf.
     */
    public static TProcessClass fromValue(String v) {
        return valueOf(v);
    }

}
