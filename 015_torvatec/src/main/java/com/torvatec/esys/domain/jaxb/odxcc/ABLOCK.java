package com.torvatec.esys.domain.jaxb.odxcc;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ABLOCK", propOrder = {"SHORTNAME", "LONGNAME", "CATEGORY", "ADMINDATA", "FILES"})
public class ABLOCK {

    @XmlElement(name = "SHORT-NAME")
    protected String SHORTNAME;
    @XmlElement(name = "LONG-NAME")
    protected TEXT LONGNAME;
    @XmlElement(name = "CATEGORY")
    protected String CATEGORY;
    @XmlElement(name = "ADMIN-DATA")
    protected ADMINDATA ADMINDATA;
    @XmlElement(name = "FILES")
    protected ABLOCK.FILES FILES;
    @XmlAttribute(name = "UPD")
    protected UPDSTATUS UPD;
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

    public String getCATEGORY() {
        return CATEGORY;
    }

    public void setCATEGORY(String value) {
        this.CATEGORY = value;
    }

    public ADMINDATA getADMINDATA() {
        return ADMINDATA;
    }

    public void setADMINDATA(ADMINDATA value) {
        this.ADMINDATA = value;
    }

    public ABLOCK.FILES getFILES() {
        return FILES;
    }

    public void setFILES(ABLOCK.FILES value) {
        this.FILES = value;
    }

    public UPDSTATUS getUPD() {
        return UPD;
    }

    public void setUPD(UPDSTATUS value) {
        this.UPD = value;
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

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"FILE"})
    public static class FILES {

        @XmlElement(name = "FILE")
        protected List<FILE> FILE;

        public List<FILE> getFILE() {
            if (FILE == null) {
                FILE = new ArrayList<FILE>();
            }
            return this.FILE;
        }

    }

}
