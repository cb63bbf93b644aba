package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * LOGICAL-LINK
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LOGICAL-LINK", propOrder = {"shortname", "longname", "desc", "gatewaylogicallinkrefs", "physicalvehiclelinkref", "protocolref", "functionalgroupref", "basevariantref", "ecuproxyrefs", "linkcomparamrefs"})
@XmlSeeAlso({GATEWAYLOGICALLINK.class, MEMBERLOGICALLINK.class})
public class LOGICALLINK {

    @XmlElement(name = "SHORT-NAME")
    protected String shortname;

    @XmlElement(name = "LONG-NAME")
    protected TEXT longname;

    @XmlElement(name = "DESC")
    protected DESCRIPTION desc;

    @XmlElement(name = "GATEWAY-LOGICAL-LINK-REFS")
    protected GATEWAYLOGICALLINKREFS gatewaylogicallinkrefs;

    @XmlElement(name = "PHYSICAL-VEHICLE-LINK-REF")
    protected ODXLINK physicalvehiclelinkref;

    @XmlElement(name = "PROTOCOL-REF")
    protected ODXLINK protocolref;

    @XmlElement(name = "FUNCTIONAL-GROUP-REF")
    protected ODXLINK functionalgroupref;

    @XmlElement(name = "BASE-VARIANT-REF")
    protected ODXLINK basevariantref;

    @XmlElement(name = "ECU-PROXY-REFS")
    protected LOGICALLINKREFS ecuproxyrefs;

    @XmlElement(name = "LINK-COMPARAM-REFS")
    protected LINKCOMPARAMREFS linkcomparamrefs;

    @XmlAttribute(name = "ID")
    @XmlID
    protected String id;

    @XmlAttribute(name = "OID")
    protected String oid;

    public String getSHORTNAME() {
        return shortname;
    }

    public void setSHORTNAME(String value) {
        this.shortname = value;
    }

    public TEXT getLONGNAME() {
        return longname;
    }

    public void setLONGNAME(TEXT value) {
        this.longname = value;
    }

    public DESCRIPTION getDESC() {
        return desc;
    }

    public void setDESC(DESCRIPTION value) {
        this.desc = value;
    }

    public GATEWAYLOGICALLINKREFS getGATEWAYLOGICALLINKREFS() {
        return gatewaylogicallinkrefs;
    }

    public void setGATEWAYLOGICALLINKREFS(GATEWAYLOGICALLINKREFS value) {
        this.gatewaylogicallinkrefs = value;
    }

    public ODXLINK getPHYSICALVEHICLELINKREF() {
        return physicalvehiclelinkref;
    }

    public void setPHYSICALVEHICLELINKREF(ODXLINK value) {
        this.physicalvehiclelinkref = value;
    }

    public ODXLINK getPROTOCOLREF() {
        return protocolref;
    }

    public void setPROTOCOLREF(ODXLINK value) {
        this.protocolref = value;
    }

    public ODXLINK getFUNCTIONALGROUPREF() {
        return functionalgroupref;
    }

    public void setFUNCTIONALGROUPREF(ODXLINK value) {
        this.functionalgroupref = value;
    }

    public ODXLINK getBASEVARIANTREF() {
        return basevariantref;
    }

    public void setBASEVARIANTREF(ODXLINK value) {
        this.basevariantref = value;
    }

    public LOGICALLINKREFS getECUPROXYREFS() {
        return ecuproxyrefs;
    }

    public void setECUPROXYREFS(LOGICALLINKREFS value) {
        this.ecuproxyrefs = value;
    }

    public LINKCOMPARAMREFS getLINKCOMPARAMREFS() {
        return linkcomparamrefs;
    }

    public void setLINKCOMPARAMREFS(LINKCOMPARAMREFS value) {
        this.linkcomparamrefs = value;
    }

    public String getID() {
        return id;
    }

    public void setID(String value) {
        this.id = value;
    }

    public String getOID() {
        return oid;
    }

    public void setOID(String value) {
        this.oid = value;
    }
}
