package com.torvatec.esys.domain.jaxb.odxcc;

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
    protected String DOCTYPE;
    @XmlAttribute(name = "REVISION")
    protected String REVISION;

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

    public String getDOCTYPE() {
        return DOCTYPE;
    }

    public void setDOCTYPE(String value) {
        this.DOCTYPE = value;
    }

    public String getREVISION() {
        return REVISION;
    }

    public void setREVISION(String value) {
        this.REVISION = value;
    }

}
