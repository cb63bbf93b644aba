package com.torvatec.esys.domain.jaxb.odx;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LINK-COMPARAM-REF", propOrder = {"VALUE"})
public class LINKCOMPARAMREF extends ODXLINK {

    @XmlElement(name = "VALUE")
    protected String VALUE;

    public String getVALUE() {
        return VALUE;
    }

    public void setVALUE(String value) {
        this.VALUE = value;
    }

}
