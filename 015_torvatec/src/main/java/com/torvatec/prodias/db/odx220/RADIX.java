package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * Sammlung der unterstuetzten Zahlendarstellungen
 *
 *
 * <p>
 * Java-Klasse für RADIX.
 *
 */
@XmlType(name = "RADIX")
@XmlEnum
public enum RADIX {

    HEX,
    DEC,
    BIN,
    OCT;

    public String value() {
        return name();
    }

    /**
     * valueOf needs the exact constant name, so "hex" or an unknown name throws
     * IllegalArgumentException, and null throws NullPointerException.
     */
    public static RADIX fromValue(String v) {
        return valueOf(v);
    }

}
