package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Fields are bound directly, so setters are bypassed on unmarshal, and propOrder must name each
 * field exactly, in the order the elements are written.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UNIT-GROUP", propOrder = {
    "shortname",
    "longname",
    "desc",
    "category",
    "unitrefs"
})
public class UNITGROUP {

    @XmlElement(name = "SHORT-NAME", required = true)
    protected String shortname;
    @XmlElement(name = "LONG-NAME")
    protected TEXT longname;
    @XmlElement(name = "DESC")
    protected DESCRIPTION desc;
    // CATEGORY is required by the schema, but without validation a missing one only leaves this
    // null.
    @XmlElement(name = "CATEGORY", required = true)
    protected UNITGROUPCATEGORY category;
    @XmlElement(name = "UNIT-REFS")
    protected UNITREFS unitrefs;
    // OID is optional and may be null.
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

    public UNITGROUPCATEGORY getCATEGORY() {
        return category;
    }

    public void setCATEGORY(UNITGROUPCATEGORY value) {
        this.category = value;
    }

    public UNITREFS getUNITREFS() {
        return unitrefs;
    }

    public void setUNITREFS(UNITREFS value) {
        this.unitrefs = value;
    }

    public String getOID() {
        return oid;
    }

    public void setOID(String value) {
        this.oid = value;
    }

}
