package com.torvatec.esys.domain.jaxb.odxcc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TEAM-MEMBER", propOrder = {"SHORTNAME", "LONGNAME", "ROLES", "DEPARTMENT", "ADDRESS", "ZIP", "CITY", "PHONE", "FAX", "EMAIL"})
public class TEAMMEMBER {

    @XmlElement(name = "SHORT-NAME")
    protected String SHORTNAME;
    @XmlElement(name = "LONG-NAME")
    protected TEXT LONGNAME;
    @XmlElement(name = "ROLES")
    protected ROLES ROLES;
    @XmlElement(name = "DEPARTMENT")
    protected String DEPARTMENT;
    @XmlElement(name = "ADDRESS")
    protected String ADDRESS;
    @XmlElement(name = "ZIP")
    protected String ZIP;
    @XmlElement(name = "CITY")
    protected String CITY;
    @XmlElement(name = "PHONE")
    protected String PHONE;
    @XmlElement(name = "FAX")
    protected String FAX;
    @XmlElement(name = "EMAIL")
    protected String EMAIL;
    @XmlAttribute(name = "ID")
    protected String ID;
    @XmlAttribute(name = "OID")
    protected String OID;

    public String getSHORTNAME() {
        return SHORTNAME;
    }

    public void setSHORTNAME(String value) {
        this.SHORTNAME = value;
    }

    public TEXT getLONGNAME() {
        return LONGNAME;
    }

    public void setLONGNAME(TEXT value) {
        this.LONGNAME = value;
    }

    public ROLES getROLES() {
        return ROLES;
    }

    public void setROLES(ROLES value) {
        this.ROLES = value;
    }

    public String getDEPARTMENT() {
        return DEPARTMENT;
    }

    public void setDEPARTMENT(String value) {
        this.DEPARTMENT = value;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public void setADDRESS(String value) {
        this.ADDRESS = value;
    }

    public String getZIP() {
        return ZIP;
    }

    public void setZIP(String value) {
        this.ZIP = value;
    }

    public String getCITY() {
        return CITY;
    }

    public void setCITY(String value) {
        this.CITY = value;
    }

    public String getPHONE() {
        return PHONE;
    }

    public void setPHONE(String value) {
        this.PHONE = value;
    }

    public String getFAX() {
        return FAX;
    }

    public void setFAX(String value) {
        this.FAX = value;
    }

    public String getEMAIL() {
        return EMAIL;
    }

    public void setEMAIL(String value) {
        this.EMAIL = value;
    }

    public String getID() {
        return ID;
    }

    public void setID(String value) {
        this.ID = value;
    }

    public String getOID() {
        return OID;
    }

    public void setOID(String value) {
        this.OID = value;
    }

}
