package com.torvatec.esys.domain.jaxb.odx;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ECU-VARIANT", propOrder = {"SHORTNAME", "LONGNAME", "DIAGCOMMS", "PARENTREFS", "ECUVARIANTPATTERNS"})
public class ECUVARIANT {

    @XmlElement(name = "SHORT-NAME")
    protected String SHORTNAME;
    @XmlElement(name = "LONG-NAME")
    protected TEXT LONGNAME;
    @XmlElement(name = "DIAG-COMMS")
    protected DIAGCOMMS DIAGCOMMS;
    @XmlElement(name = "PARENT-REFS")
    protected PARENTREFS PARENTREFS;
    @XmlElement(name = "ECU-VARIANT-PATTERNS")
    protected ECUVARIANTPATTERNS ECUVARIANTPATTERNS;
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

    public DIAGCOMMS getDIAGCOMMS() {
        return DIAGCOMMS;
    }

    public void setDIAGCOMMS(DIAGCOMMS value) {
        this.DIAGCOMMS = value;
    }

    public PARENTREFS getPARENTREFS() {
        return PARENTREFS;
    }

    public void setPARENTREFS(PARENTREFS value) {
        this.PARENTREFS = value;
    }

    public ECUVARIANTPATTERNS getECUVARIANTPATTERNS() {
        return ECUVARIANTPATTERNS;
    }

    public void setECUVARIANTPATTERNS(ECUVARIANTPATTERNS value) {
        this.ECUVARIANTPATTERNS = value;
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
