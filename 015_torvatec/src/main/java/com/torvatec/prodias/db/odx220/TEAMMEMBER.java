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
/// A team member
/// Defines all relevant  data of a team member
/// </summary>
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TEAM-MEMBER", propOrder = {
    "shortname",
    "longname",
    "desc",
    "roles",
    "department",
    "address",
    "zip",
    "city",
    "phone",
    "fax",
    "email"
})
public class TEAMMEMBER {

    // Elements are written in the propOrder sequence, SHORT-NAME first and EMAIL last; a new
    // element must be added there too. SHORT-NAME is required, but nothing here checks it.
    @XmlElement(name = "SHORT-NAME", required = true)
    protected String shortname;
    @XmlElement(name = "LONG-NAME")
    protected TEXT longname;
    @XmlElement(name = "DESC")
    protected DESCRIPTION desc;
    // ROLES is optional; when absent the getter returns null rather than an empty ROLES object.
    @XmlElement(name = "ROLES")
    protected ROLES roles;
    // DEPARTMENT through EMAIL are free strings; none is parsed, validated or formatted, so
    // whatever the document holds is kept as is, and null means the element was absent.
    @XmlElement(name = "DEPARTMENT")
    protected String department;
    @XmlElement(name = "ADDRESS")
    protected String address;
    @XmlElement(name = "ZIP")
    protected String zip;
    @XmlElement(name = "CITY")
    protected String city;
    @XmlElement(name = "PHONE")
    protected String phone;
    @XmlElement(name = "FAX")
    protected String fax;
    @XmlElement(name = "EMAIL")
    protected String email;
    // @XmlID makes this member a target for ID references in the same document;
    // CollapsedStringAdapter trims and collapses whitespace, so " m  7 " becomes "m 7".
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
    /// Used to access TEAM-MEMBER SHORT-NAME value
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
    /// Used to access TEAM-MEMBER LONG-NAME values 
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
    /// Used to access TEAM-MEMBER DESC values
    /// This is optional value
    /// </summary>
    public DESCRIPTION getDESC() {
        return desc;
    }

    public void setDESC(DESCRIPTION value) {
        this.desc = value;
    }

    /// <summary>
    /// Gets a role of an element.
    /// Used to access TEAM-MEMBER ROLES values
    /// This is optional value
    /// </summary>
    public ROLES getROLES() {
        return roles;
    }

    public void setROLES(ROLES value) {
        this.roles = value;
    }

    /// <summary>
    /// Gets a department of an element.
    /// Used to access TEAM-MEMBER DEPARTMENT values
    /// This is optional value
    /// </summary>
    public String getDEPARTMENT() {
        return department;
    }

    public void setDEPARTMENT(String value) {
        this.department = value;
    }

    /// <summary>
    /// Gets an address of an element.
    /// Used to access TEAM-MEMBER ADDRESS values
    /// This is optional value
    /// </summary>
    public String getADDRESS() {
        return address;
    }

    public void setADDRESS(String value) {
        this.address = value;
    }

    /// <summary>
    /// Gets a zip of an element.
    /// Used to access TEAM-MEMBER ZIP values
    /// This is optional value
    /// </summary>
    public String getZIP() {
        return zip;
    }

    public void setZIP(String value) {
        this.zip = value;
    }

    /// <summary>
    /// Gets a city of an element.
    /// Used to access TEAM-MEMBER CITY values
    /// This is optional value
    /// </summary>
    public String getCITY() {
        return city;
    }

    public void setCITY(String value) {
        this.city = value;
    }

    /// <summary>
    /// Gets a phone of an element.
    /// Used to access TEAM-MEMBER PHONE values
    /// This is optional value
    /// </summary>
    public String getPHONE() {
        return phone;
    }

    public void setPHONE(String value) {
        this.phone = value;
    }

    /// <summary>
    /// Gets a fax of an element.
    /// Used to access TEAM-MEMBER FAX values
    /// This is optional value
    /// </summary>
    public String getFAX() {
        return fax;
    }

    public void setFAX(String value) {
        this.fax = value;
    }

    /// <summary>
    /// Gets an email address of an element.
    /// Used to access TEAM-MEMBER EMAIL values
    /// This is optional value
    /// </summary>
    public String getEMAIL() {
        return email;
    }

    public void setEMAIL(String value) {
        this.email = value;
    }

    /// <summary>
    /// Gets an id of an element.
    /// Used to access TEAM-MEMBER ID attribute
    /// This is mandatory attribute
    /// </summary>
    public String getID() {
        return id;
    }

    public void setID(String value) {
        this.id = value;
    }

    /// <summary>
    /// Gets an object id of an element.
    /// Used to access TEAM-MEMBER OID attribute
    /// This is optional attribute
    /// </summary>
    public String getOID() {
        return oid;
    }

    public void setOID(String value) {
        this.oid = value;
    }

}
