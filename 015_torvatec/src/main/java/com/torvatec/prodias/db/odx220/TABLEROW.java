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

/// <summary>
/// A table row
/// Defines a structure and its key
/// </summary>
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TABLE-ROW", propOrder = {
    "shortname",
    "longname",
    "desc",
    "key",
    "structureref"
})
public class TABLEROW {

    // Elements are written in the propOrder sequence SHORT-NAME, LONG-NAME, DESC, KEY,
    // STRUCTURE-REF; a new element must be added there too.
    @XmlElement(name = "SHORT-NAME", required = true)
    protected String shortname;
    @XmlElement(name = "LONG-NAME")
    protected TEXT longname;
    @XmlElement(name = "DESC")
    protected DESCRIPTION desc;
    // KEY is kept as a plain string; this class neither parses nor compares it.
    @XmlElement(name = "KEY", required = true)
    protected String key;
    // STRUCTURE-REF is required, yet the getter returns null when a document omits it; nothing
    // here checks it.
    @XmlElement(name = "STRUCTURE-REF", required = true)
    protected ODXLINK structureref;
    // @XmlID makes this row a target for ID references in the same document;
    // CollapsedStringAdapter trims and collapses whitespace, so "  r1 " is stored as "r1".
    @XmlAttribute(name = "ID", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;
    // OID has no @XmlID and no whitespace adapter, so its value is kept exactly as read.
    @XmlAttribute(name = "OID")
    protected String oid;

    /// <summary>
    /// Gets a short name of element.
    /// Used to access SHORT-NAME value
    /// This is mandatory value
    /// </summary>
    public String getSHORTNAME() {
        return shortname;
    }

    public void setSHORTNAME(String value) {
        this.shortname = value;
    }

    /// <summary>
    /// Gets a long name of element.
    /// Used to access LONG-NAME values
    /// This is optional value
    /// </summary>
    public TEXT getLONGNAME() {
        return longname;
    }

    public void setLONGNAME(TEXT value) {
        this.longname = value;
    }

    /// <summary>
    /// Gets a description of element.
    /// Used to access DESC values
    /// This is optional value
    /// </summary>
    public DESCRIPTION getDESC() {
        return desc;
    }

    public void setDESC(DESCRIPTION value) {
        this.desc = value;
    }
  
    /// <summary>
    /// Gets a key of element.
    /// Used to access TABLEROW KEY values
    /// This is mandatory value
    /// </summary>
    public String getKEY() {
        return key;
    }

    public void setKEY(String value) {
        this.key = value;
    }

    /// <summary>
    /// Gets a structure reference of element.
    /// Used to access TABLEROW STRUCTURE-REF values
    /// This is mandatory value
    /// </summary>
    public ODXLINK getSTRUCTUREREF() {
        return structureref;
    }

    public void setSTRUCTUREREF(ODXLINK value) {
        this.structureref = value;
    }

    /// <summary>
    /// Gets an id of element.
    /// Used to access TABLEROW attribute ID
    /// This is mandatory attribute
    /// </summary>
    public String getID() {
        return id;
    }

    public void setID(String value) {
        this.id = value;
    }

    /// <summary>
    /// Gets an object id of element.
    /// Used to access TABLEROW attribute OID
    /// This is optional attribute
    /// </summary>
    public String getOID() {
        return oid;
    }

    public void setOID(String value) {
        this.oid = value;
    }

}
