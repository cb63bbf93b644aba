package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlType;

/**
 * PROT-STACK (ODX 2.2): a protocol stack naming its COMPARAM-SUBSETs.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PROT-STACK", propOrder = {"shortname", "longname", "desc", "pduprotocoltype", "physicallinktype", "comparamsubsetrefs"})
public class PROTSTACK {

    @XmlElement(name = "SHORT-NAME")
    protected String shortname;

    @XmlElement(name = "LONG-NAME")
    protected TEXT longname;

    @XmlElement(name = "DESC")
    protected DESCRIPTION desc;

    @XmlElement(name = "PDU-PROTOCOL-TYPE")
    protected String pduprotocoltype;

    @XmlElement(name = "PHYSICAL-LINK-TYPE")
    protected String physicallinktype;

    @XmlElement(name = "COMPARAM-SUBSET-REFS")
    protected COMPARAMSUBSETREFS comparamsubsetrefs;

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

    public String getPDUPROTOCOLTYPE() {
        return pduprotocoltype;
    }

    public void setPDUPROTOCOLTYPE(String value) {
        this.pduprotocoltype = value;
    }

    public String getPHYSICALLINKTYPE() {
        return physicallinktype;
    }

    public void setPHYSICALLINKTYPE(String value) {
        this.physicallinktype = value;
    }

    public COMPARAMSUBSETREFS getCOMPARAMSUBSETREFS() {
        return comparamsubsetrefs;
    }

    public void setCOMPARAMSUBSETREFS(COMPARAMSUBSETREFS value) {
        this.comparamsubsetrefs = value;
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
