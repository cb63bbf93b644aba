package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * Sammlung der Eigenschaften, die ein Pin haben kann.
 *
 *
 * <p>
 * Java-Klasse für PIN-TYPE.
 *
 */
@XmlType(name = "PIN-TYPE")
@XmlEnum
public enum PINTYPE {

    HI,
    LOW,
    K,
    L,
    TX,
    RX,
    PLUS,
    MINUS,
    SINGLE;

    public String value() {
        return name();
    }

    /**
     * valueOf matches constant names exactly, so "hi" or an unknown name throws
     * IllegalArgumentException, and null throws NullPointerException.
     */
    public static PINTYPE fromValue(String v) {
        return valueOf(v);
    }

}
