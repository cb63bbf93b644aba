package com.torvatec.esys.domain.jaxb.odxcc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DOC-REVISION", propOrder = {"TEAMMEMBERREF", "REVISIONLABEL", "STATE", "DATE", "TOOL", "COMPANYREVISIONINFOS", "MODIFICATIONS"})
public class DOCREVISION {

    @XmlElement(name = "TEAM-MEMBER-REF")
    protected ODXLINK TEAMMEMBERREF;
    @XmlElement(name = "REVISION-LABEL")
    protected String REVISIONLABEL;
    @XmlElement(name = "STATE")
    protected String STATE;
    @XmlElement(name = "DATE")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar DATE;
    @XmlElement(name = "TOOL")
    protected String TOOL;
    @XmlElement(name = "COMPANY-REVISION-INFOS")
    protected COMPANYREVISIONINFOS COMPANYREVISIONINFOS;
    @XmlElement(name = "MODIFICATIONS")
    protected MODIFICATIONS MODIFICATIONS;

    public ODXLINK getTEAMMEMBERREF() {
        return TEAMMEMBERREF;
    }

    public void setTEAMMEMBERREF(ODXLINK value) {
        this.TEAMMEMBERREF = value;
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

    public XMLGregorianCalendar getDATE() {
        return DATE;
    }

    public void setDATE(XMLGregorianCalendar value) {
        this.DATE = value;
    }

    public String getTOOL() {
        return TOOL;
    }

    public void setTOOL(String value) {
        this.TOOL = value;
    }

    public COMPANYREVISIONINFOS getCOMPANYREVISIONINFOS() {
        return COMPANYREVISIONINFOS;
    }

    public void setCOMPANYREVISIONINFOS(COMPANYREVISIONINFOS value) {
        this.COMPANYREVISIONINFOS = value;
    }

    public MODIFICATIONS getMODIFICATIONS() {
        return MODIFICATIONS;
    }

    public void setMODIFICATIONS(MODIFICATIONS value) {
        this.MODIFICATIONS = value;
    }

}
