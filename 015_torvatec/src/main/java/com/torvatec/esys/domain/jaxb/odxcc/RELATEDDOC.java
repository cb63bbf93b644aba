package com.torvatec.esys.domain.jaxb.odxcc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RELATED-DOC", propOrder = {"XDOC", "DESCRIPTION"})
public class RELATEDDOC {

    @XmlElement(name = "XDOC")
    protected XDOC XDOC;
    @XmlElement(name = "DESCRIPTION")
    protected DESCRIPTION DESCRIPTION;

    public XDOC getXDOC() {
        return XDOC;
    }

    public void setXDOC(XDOC value) {
        this.XDOC = value;
    }

    public DESCRIPTION getDESCRIPTION() {
        return DESCRIPTION;
    }

    public void setDESCRIPTION(DESCRIPTION value) {
        this.DESCRIPTION = value;
    }

}
