package com.torvatec.esys.domain.jaxb.odxcc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ADMIN-DATA", propOrder = {"LANGUAGE", "COMPANYDOCINFOS", "DOCREVISIONS"})
public class ADMINDATA {

    @XmlElement(name = "LANGUAGE")
    protected String LANGUAGE;
    @XmlElement(name = "COMPANY-DOC-INFOS")
    protected COMPANYDOCINFOS COMPANYDOCINFOS;
    @XmlElement(name = "DOC-REVISIONS")
    protected DOCREVISIONS DOCREVISIONS;

    public String getLANGUAGE() {
        return LANGUAGE;
    }

    public void setLANGUAGE(String value) {
        this.LANGUAGE = value;
    }

    public COMPANYDOCINFOS getCOMPANYDOCINFOS() {
        return COMPANYDOCINFOS;
    }

    public void setCOMPANYDOCINFOS(COMPANYDOCINFOS value) {
        this.COMPANYDOCINFOS = value;
    }

    public DOCREVISIONS getDOCREVISIONS() {
        return DOCREVISIONS;
    }

    public void setDOCREVISIONS(DOCREVISIONS value) {
        this.DOCREVISIONS = value;
    }

}
