package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * COMPARAM-REF (ODX 2.2): a reference to a COMPARAM with its value.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "COMPARAM-REF", propOrder = {"simplevalue", "complexvalue", "desc", "protocolsnref", "protstacksnref"})
public class COMPARAMREF {

    @XmlElement(name = "SIMPLE-VALUE")
    protected SIMPLEVALUE simplevalue;

    @XmlElement(name = "COMPLEX-VALUE")
    protected COMPLEXVALUE complexvalue;

    @XmlElement(name = "DESC")
    protected DESCRIPTION desc;

    @XmlElement(name = "PROTOCOL-SNREF")
    protected SNREF protocolsnref;

    @XmlElement(name = "PROT-STACK-SNREF")
    protected SNREF protstacksnref;

    @XmlAttribute(name = "ID-REF")
    protected String idref;

    @XmlAttribute(name = "DOCREF")
    protected String docref;

    @XmlAttribute(name = "DOCTYPE")
    protected DOCTYPE doctype;

    @XmlAttribute(name = "REVISION")
    protected String revision;

    public SIMPLEVALUE getSIMPLEVALUE() {
        return simplevalue;
    }

    public void setSIMPLEVALUE(SIMPLEVALUE value) {
        this.simplevalue = value;
    }

    public COMPLEXVALUE getCOMPLEXVALUE() {
        return complexvalue;
    }

    public void setCOMPLEXVALUE(COMPLEXVALUE value) {
        this.complexvalue = value;
    }

    public DESCRIPTION getDESC() {
        return desc;
    }

    public void setDESC(DESCRIPTION value) {
        this.desc = value;
    }

    public SNREF getPROTOCOLSNREF() {
        return protocolsnref;
    }

    public void setPROTOCOLSNREF(SNREF value) {
        this.protocolsnref = value;
    }

    public SNREF getPROTSTACKSNREF() {
        return protstacksnref;
    }

    public void setPROTSTACKSNREF(SNREF value) {
        this.protstacksnref = value;
    }

    public String getIDREF() {
        return idref;
    }

    public void setIDREF(String value) {
        this.idref = value;
    }

    public String getDOCREF() {
        return docref;
    }

    public void setDOCREF(String value) {
        this.docref = value;
    }

    public DOCTYPE getDOCTYPE() {
        return doctype;
    }

    public void setDOCTYPE(DOCTYPE value) {
        this.doctype = value;
    }

    public String getREVISION() {
        return revision;
    }

    public void setREVISION(String value) {
        this.revision = value;
    }
}
