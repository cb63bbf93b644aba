package com.torvatec.esys.domain.jaxb.odxcc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "COMPANY-REVISION-INFO", propOrder = {"COMPANYDATAREF", "REVISIONLABEL", "STATE"})
public class COMPANYREVISIONINFO {

    @XmlElement(name = "COMPANY-DATA-REF")
    protected ODXLINK COMPANYDATAREF;
    @XmlElement(name = "REVISION-LABEL")
    protected String REVISIONLABEL;
    @XmlElement(name = "STATE")
    protected String STATE;

    public ODXLINK getCOMPANYDATAREF() {
        return COMPANYDATAREF;
    }

    public void setCOMPANYDATAREF(ODXLINK value) {
        this.COMPANYDATAREF = value;
    }

    public String getREVISIONLABEL() {
        return REVISIONLABEL;
    }

    public void setREVISIONLABEL(String value) {
        this.REVISIONLABEL = value;
    }

    public String getSTATE() {
        return STATE;
    }

    public void setSTATE(String value) {
        this.STATE = value;
    }

}
