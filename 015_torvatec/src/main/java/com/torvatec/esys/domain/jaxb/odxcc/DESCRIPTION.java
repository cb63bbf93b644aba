package com.torvatec.esys.domain.jaxb.odxcc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DESCRIPTION", propOrder = {})
public class DESCRIPTION extends Flow {

    @XmlAttribute(name = "TI")
    protected String TI;

    public String getTI() {
        return TI;
    }

    public void setTI(String value) {
        this.TI = value;
    }

}
