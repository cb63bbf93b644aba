package com.torvatec.esys.domain.jaxb.odxcc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "COMPANY-DOC-INFO", propOrder = {"COMPANYDATAREF", "TEAMMEMBERREF", "DOCLABEL", "SDGS"})
public class COMPANYDOCINFO {

    @XmlElement(name = "COMPANY-DATA-REF")
    protected ODXLINK COMPANYDATAREF;
    @XmlElement(name = "TEAM-MEMBER-REF")
    protected ODXLINK TEAMMEMBERREF;
    @XmlElement(name = "DOC-LABEL")
    protected String DOCLABEL;
    @XmlElement(name = "SDGS")
    protected SDGS SDGS;

    public ODXLINK getCOMPANYDATAREF() {
        return COMPANYDATAREF;
    }

    public void setCOMPANYDATAREF(ODXLINK value) {
        this.COMPANYDATAREF = value;
    }

    public ODXLINK getTEAMMEMBERREF() {
        return TEAMMEMBERREF;
    }

    public void setTEAMMEMBERREF(ODXLINK value) {
        this.TEAMMEMBERREF = value;
    }

    public String getDOCLABEL() {
        return DOCLABEL;
    }

    public void setDOCLABEL(String value) {
        this.DOCLABEL = value;
    }

    public SDGS getSDGS() {
        return SDGS;
    }

    public void setSDGS(SDGS value) {
        this.SDGS = value;
    }

}
