package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * Element text maps to value and the TYPE attribute to type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VALIDITY-FOR", propOrder = {
    "value"
})
public class VALIDITYFOR {

    @XmlValue
    protected String value;
    // Without schema validation, a missing TYPE leaves this null on unmarshal.
    @XmlAttribute(name = "TYPE", required = true)
    protected SESSIONSUBELEMTYPE type;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public SESSIONSUBELEMTYPE getTYPE() {
        return type;
    }

    public void setTYPE(SESSIONSUBELEMTYPE value) {
        this.type = value;
    }

}
