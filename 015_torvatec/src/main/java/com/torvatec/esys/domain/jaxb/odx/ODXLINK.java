package com.torvatec.esys.domain.jaxb.odx;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ODXLINK", propOrder = {})
public class ODXLINK {

    @XmlAttribute(name = "ID-REF")
    protected String IDREF;
    @XmlAttribute(name = "DOCREF")
    protected String DOCREF;
    @XmlAttribute(name = "DOCTYPE")
    protected DOCTYPE DOCTYPE;

    public String getIDREF() {
        return IDREF;
    }

    public void setIDREF(String value) {
        this.IDREF = value;
    }

    public String getDOCREF() {
        return DOCREF;
    }

    public void setDOCREF(String value) {
        this.DOCREF = value;
    }

    public DOCTYPE getDOCTYPE() {
        return DOCTYPE;
    }

    public void setDOCTYPE(DOCTYPE value) {
        this.DOCTYPE = value;
    }

}
