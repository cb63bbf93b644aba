package com.torvatec.esys.domain.jaxb.odxcc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TEXT", propOrder = {"value"})
public class TEXT {

    @XmlValue
    protected String value;
    @XmlAttribute(name = "TI")
    protected String TI;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getTI() {
        return TI;
    }

    public void setTI(String value) {
        this.TI = value;
    }

}
