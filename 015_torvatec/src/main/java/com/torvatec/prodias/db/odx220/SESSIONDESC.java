package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * Unlike SESSION, this type has no ID attribute, so nothing can point to it by IDREF. It names its
 * session and diag-comm by short name instead.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SESSION-DESC", propOrder = {"shortname", "longname", "desc", "partnumber", "priority", "sessionsnref", "diagcommsnref", "flashclassrefs", "sdgs"})
public class SESSIONDESC {
    @XmlElement(name = "SHORT-NAME", required = true)
    protected String shortname;
    @XmlElement(name = "LONG-NAME")
    protected TEXT longname;
    @XmlElement(name = "DESC")
    protected DESCRIPTION desc;
    @XmlElement(name = "PARTNUMBER")
    protected String partnumber;
    // Boxed, so an absent element is null. Otherwise the value runs from 0 to 4294967295, which is
    // why it is a long.
    @XmlElement(name = "PRIORITY")
    @XmlSchemaType(name = "unsignedInt")
    protected Long priority;
    // Both SNREFs are required and point to their targets by SHORT-NAME, not by ID.
    @XmlElement(name = "SESSION-SNREF", required = true)
    protected SNREF sessionsnref;
    @XmlElement(name = "DIAG-COMM-SNREF", required = true)
    protected SNREF diagcommsnref;
    @XmlElement(name = "FLASH-CLASS-REFS")
    protected FLASHCLASSREFS flashclassrefs;
    @XmlElement(name = "SDGS")
    protected SDGS sdgs;
    @XmlAttribute(name = "OID")
    protected String oid;
    // Required attribute; it is null until it is set or read from the input.
    @XmlAttribute(name = "DIRECTION", required = true)
    protected DIRECTION direction;

    public String getSHORTNAME() {
        return this.shortname;
    }

    public void setSHORTNAME(String value) {
        this.shortname = value;
    }

    public TEXT getLONGNAME() {
        return this.longname;
    }

    public void setLONGNAME(TEXT value) {
        this.longname = value;
    }

    public DESCRIPTION getDESC() {
        return this.desc;
    }

    public void setDESC(DESCRIPTION value) {
        this.desc = value;
    }

    public String getPARTNUMBER() {
        return this.partnumber;
    }

    public void setPARTNUMBER(String value) {
        this.partnumber = value;
    }

    public Long getPRIORITY() {
        return this.priority;
    }

    public void setPRIORITY(Long value) {
        this.priority = value;
    }

    public SNREF getSESSIONSNREF() {
        return this.sessionsnref;
    }

    public void setSESSIONSNREF(SNREF value) {
        this.sessionsnref = value;
    }

    public SNREF getDIAGCOMMSNREF() {
        return this.diagcommsnref;
    }

    public void setDIAGCOMMSNREF(SNREF value) {
        this.diagcommsnref = value;
    }

    public FLASHCLASSREFS getFLASHCLASSREFS() {
        return this.flashclassrefs;
    }

    public void setFLASHCLASSREFS(FLASHCLASSREFS value) {
        this.flashclassrefs = value;
    }

    public SDGS getSDGS() {
        return this.sdgs;
    }

    public void setSDGS(SDGS value) {
        this.sdgs = value;
    }

    public String getOID() {
        return this.oid;
    }

    public void setOID(String value) {
        this.oid = value;
    }

    public DIRECTION getDIRECTION() {
        return this.direction;
    }

    public void setDIRECTION(DIRECTION value) {
        this.direction = value;
    }
}
