package com.torvatec.esys.domain.jaxb.odx;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SD", propOrder = {"value"})
public class SD {

    @XmlValue
    protected String value;
    @XmlAttribute(name = "SI")
    protected String SI;
    @XmlAttribute(name = "TI")
    protected String TI;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getSI() {
        return SI;
    }

    public void setSI(String value) {
        this.SI = value;
    }

    public String getTI() {
        return TI;
    }

    public void setTI(String value) {
        this.TI = value;
    }

}
