package com.torvatec.esys.domain.jaxb.odxcc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MODIFICATION", propOrder = {"CHANGE", "REASON"})
public class MODIFICATION {

    @XmlElement(name = "CHANGE")
    protected String CHANGE;
    @XmlElement(name = "REASON")
    protected String REASON;

    public String getCHANGE() {
        return CHANGE;
    }

    public void setCHANGE(String value) {
        this.CHANGE = value;
    }

    public String getREASON() {
        return REASON;
    }

    public void setREASON(String value) {
        this.REASON = value;
    }

}
