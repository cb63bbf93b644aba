package com.torvatec.esys.domain.jaxb.odx;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LOGICAL-LINK", propOrder = {"SHORTNAME", "LONGNAME", "BASEVARIANTREF", "LINKCOMPARAMREFS"})
public class LOGICALLINK {

    @XmlElement(name = "SHORT-NAME")
    protected String SHORTNAME;
    @XmlElement(name = "LONG-NAME")
    protected TEXT LONGNAME;
    @XmlElement(name = "BASE-VARIANT-REF")
    protected ODXLINK BASEVARIANTREF;
    @XmlElement(name = "LINK-COMPARAM-REFS")
    protected LINKCOMPARAMREFS LINKCOMPARAMREFS;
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

    public ODXLINK getBASEVARIANTREF() {
        return BASEVARIANTREF;
    }

    public void setBASEVARIANTREF(ODXLINK value) {
        this.BASEVARIANTREF = value;
    }

    public LINKCOMPARAMREFS getLINKCOMPARAMREFS() {
        return LINKCOMPARAMREFS;
    }

    public void setLINKCOMPARAMREFS(LINKCOMPARAMREFS value) {
        this.LINKCOMPARAMREFS = value;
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
