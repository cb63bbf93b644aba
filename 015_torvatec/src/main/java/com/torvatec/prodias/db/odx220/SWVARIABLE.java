package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/// <summary>
/// A sw variable
/// Defines a software variable
/// </summary>
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SW-VARIABLE", propOrder = {
    "shortname",
    "longname",
    "desc",
    "origin"
})
public class SWVARIABLE {

    // Elements are written in the propOrder sequence SHORT-NAME, LONG-NAME, DESC, ORIGIN; a new
    // element must be added there too. SHORT-NAME is required, but nothing here checks it.
    @XmlElement(name = "SHORT-NAME", required = true)
    protected String shortname;
    @XmlElement(name = "LONG-NAME")
    protected TEXT longname;
    @XmlElement(name = "DESC")
    protected DESCRIPTION desc;
    @XmlElement(name = "ORIGIN")
    protected String origin;
    // OID is an attribute, not an element, so it is not listed in propOrder; null means it is
    // absent.
    @XmlAttribute(name = "OID")
    protected String oid;

    /// <summary>
    /// Gets a short name of element.
    /// Used to access SWVARIABLE SHORT-NAME values
    /// This is mandatory value
    /// </summary>
    public String getSHORTNAME() {
        return shortname;
    }

    public void setSHORTNAME(String value) {
        this.shortname = value;
    }

    /// <summary>
    /// Gets a long name.
    /// Used to access SWVARIABLE LONG-NAME values 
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
    /// Used to access SWVARIABLE DESC values 
    /// This is optional value
    /// </summary>
    public DESCRIPTION getDESC() {
        return desc;
    }

    public void setDESC(DESCRIPTION value) {
        this.desc = value;
    }

    /// <summary>
    /// Gets an origin of element.
    /// Used to access SWVARIABLE ORIGIN values 
    /// This is optional value
    /// </summary>
    public String getORIGIN() {
        return origin;
    }

    public void setORIGIN(String value) {
        this.origin = value;
    }

    /// <summary>
    /// Gets an object id of element.
    /// Used to access SWVARIABLE OID attribute 
    /// This is optional attribute
    /// </summary>
    public String getOID() {
        return oid;
    }

    public void setOID(String value) {
        this.oid = value;
    }

}
