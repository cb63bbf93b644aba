package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * propOrder fixes the order of child elements on output. Keep it in step with the field names when
 * adding fields.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SESSION", propOrder = {"shortname", "longname", "desc", "expectedidents", "checksums", "securitys", "datablockrefs", "sdgs"})
public class SESSION {
    @XmlElement(name = "SHORT-NAME", required = true)
    protected String shortname;
    @XmlElement(name = "LONG-NAME")
    protected TEXT longname;
    @XmlElement(name = "DESC")
    protected DESCRIPTION desc;
    @XmlElement(name = "EXPECTED-IDENTS")
    protected EXPECTEDIDENTS expectedidents;
    @XmlElement(name = "CHECKSUMS")
    protected CHECKSUMS checksums;
    @XmlElement(name = "SECURITYS")
    protected SECURITYS securitys;
    // The schema marks this as required, but a null field is simply left out when writing.
    @XmlElement(name = "DATABLOCK-REFS", required = true)
    protected DATABLOCKREFS datablockrefs;
    @XmlElement(name = "SDGS")
    protected SDGS sdgs;
    // Whitespace is collapsed. @XmlID lets IDREF fields resolve to this session, so the value must
    // be unique in the document.
    @XmlAttribute(name = "ID", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;
    // Optional attribute; it stays null when absent in the input.
    @XmlAttribute(name = "OID")
    protected String oid;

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

    public EXPECTEDIDENTS getEXPECTEDIDENTS() {
        return this.expectedidents;
    }

    public void setEXPECTEDIDENTS(EXPECTEDIDENTS value) {
        this.expectedidents = value;
    }

    public CHECKSUMS getCHECKSUMS() {
        return this.checksums;
    }

    public void setCHECKSUMS(CHECKSUMS value) {
        this.checksums = value;
    }

    public SECURITYS getSECURITYS() {
        return this.securitys;
    }

    public void setSECURITYS(SECURITYS value) {
        this.securitys = value;
    }

    public DATABLOCKREFS getDATABLOCKREFS() {
        return this.datablockrefs;
    }

    public void setDATABLOCKREFS(DATABLOCKREFS value) {
        this.datablockrefs = value;
    }

    public SDGS getSDGS() {
        return this.sdgs;
    }

    public void setSDGS(SDGS value) {
        this.sdgs = value;
    }

    public String getID() {
        return this.id;
    }

    public void setID(String value) {
        this.id = value;
    }

    public String getOID() {
        return this.oid;
    }

    public void setOID(String value) {
        this.oid = value;
    }
}
