/*
 * Maps the three project identifier kinds to and from their XML strings. fromValue scans all
 * constants for an exact, case-sensitive match.
 */
package com.torvatec.prodias.db.odx201;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java-Klasse für PROJ-IDENT-TYPE.
 *
 */
@XmlType(name = "PROJ-IDENT-TYPE")
@XmlEnum
public enum PROJIDENTTYPE {

    DOC("DOC"),
    @XmlEnumValue("PART-NO")
    PART_NO("PART-NO"),
    TOOL("TOOL");
    private final String value;

    PROJIDENTTYPE(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static PROJIDENTTYPE fromValue(String v) {
        for (PROJIDENTTYPE c: PROJIDENTTYPE.values()) {
            // Because equality is exact, "part-no" or null matches nothing and reaches the
            // exception below.
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
