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
 * Stammdaten eines "Partners", z.B. OEM, Steuergeraetelieferant, SW-Lieferant, ...
 * 
 * <p>Java class for COMPANY-DATA complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="COMPANY-DATA">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="SHORT-NAME" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="LONG-NAME" type="{http://www.asam.net/xml}TEXT" minOccurs="0"/>
 *         &lt;element name="DESC" type="{http://www.asam.net/xml}DESCRIPTION" minOccurs="0"/>
 *         &lt;element name="ROLES" type="{http://www.asam.net/xml}ROLES" minOccurs="0"/>
 *         &lt;element name="TEAM-MEMBERS" type="{http://www.asam.net/xml}TEAM-MEMBERS" minOccurs="0"/>
 *         &lt;element name="COMPANY-SPECIFIC-INFO" type="{http://www.asam.net/xml}COMPANY-SPECIFIC-INFO" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="ID" use="required">
 *         &lt;simpleType>
 *           &lt;restriction base="{http://www.w3.org/2001/XMLSchema}ID">
 *           &lt;/restriction>
 *         &lt;/simpleType>
 *       &lt;/attribute>
 *       &lt;attribute name="OID" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "COMPANY-DATA", propOrder = {
    "shortname",
    "longname",
    "desc",
    "roles",
    "teammembers",
    "companyspecificinfo"
})
public class COMPANYDATA {

    // SHORT-NAME is mandatory in the schema, yet the setter accepts null and nothing here checks
    // it. Unlike ID, no adapter is applied, so surrounding whitespace is kept.
    @XmlElement(name = "SHORT-NAME", required = true)
    protected String shortname;
    // The optional elements below stay null when absent from the document. Callers must test each
    // one before use.
    @XmlElement(name = "LONG-NAME")
    protected TEXT longname;
    @XmlElement(name = "DESC")
    protected DESCRIPTION desc;
    @XmlElement(name = "ROLES")
    protected ROLES roles;
    @XmlElement(name = "TEAM-MEMBERS")
    protected TEAMMEMBERS teammembers;
    @XmlElement(name = "COMPANY-SPECIFIC-INFO")
    protected COMPANYSPECIFICINFO companyspecificinfo;
    // As the @XmlID of this object, the value must be unique across the document. It is the key
    // any @XmlIDREF in the same context resolves against. On read, CollapsedStringAdapter trims
    // the value and folds inner whitespace, so " P1  A " becomes "P1 A".
    @XmlAttribute(name = "ID", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;
    // OID is an ordinary optional string. It carries no ID semantics, so neither uniqueness nor
    // whitespace collapsing applies to it.
    @XmlAttribute(name = "OID")
    protected String oid;

    /**
     * kompakte (variablennamenaehnliche) Beschreibung
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSHORTNAME() {
        return shortname;
    }

    /**
     * Sets the value of the shortname property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSHORTNAME(String value) {
        // The value is stored exactly as passed. An empty string and null are different states,
        // and only null omits the element on output.
        this.shortname = value;
    }

    /**
     * Gets the value of the longname property.
     * 
     * @return
     *     possible object is
     *     {@link TEXT }
     *     
     */
    public TEXT getLONGNAME() {
        return longname;
    }

    /**
     * Sets the value of the longname property.
     * 
     * @param value
     *     allowed object is
     *     {@link TEXT }
     *     
     */
    public void setLONGNAME(TEXT value) {
        this.longname = value;
    }

    /**
     * Gets the value of the desc property.
     * 
     * @return
     *     possible object is
     *     {@link DESCRIPTION }
     *     
     */
    public DESCRIPTION getDESC() {
        return desc;
    }

    /**
     * Sets the value of the desc property.
     * 
     * @param value
     *     allowed object is
     *     {@link DESCRIPTION }
     *     
     */
    public void setDESC(DESCRIPTION value) {
        this.desc = value;
    }

    /**
     * Gets the value of the roles property.
     * 
     * @return
     *     possible object is
     *     {@link ROLES }
     *     
     */
    public ROLES getROLES() {
        return roles;
    }

    /**
     * Sets the value of the roles property.
     * 
     * @param value
     *     allowed object is
     *     {@link ROLES }
     *     
     */
    public void setROLES(ROLES value) {
        this.roles = value;
    }

    /**
     * Gets the value of the teammembers property.
     * 
     * @return
     *     possible object is
     *     {@link TEAMMEMBERS }
     *     
     */
    public TEAMMEMBERS getTEAMMEMBERS() {
        return teammembers;
    }

    /**
     * Sets the value of the teammembers property.
     * 
     * @param value
     *     allowed object is
     *     {@link TEAMMEMBERS }
     *     
     */
    public void setTEAMMEMBERS(TEAMMEMBERS value) {
        this.teammembers = value;
    }

    /**
     * Gets the value of the companyspecificinfo property.
     * 
     * @return
     *     possible object is
     *     {@link COMPANYSPECIFICINFO }
     *     
     */
    public COMPANYSPECIFICINFO getCOMPANYSPECIFICINFO() {
        return companyspecificinfo;
    }

    /**
     * Sets the value of the companyspecificinfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link COMPANYSPECIFICINFO }
     *     
     */
    public void setCOMPANYSPECIFICINFO(COMPANYSPECIFICINFO value) {
        this.companyspecificinfo = value;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getID() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setID(String value) {
        // The collapsing adapter only changes text that is read in. On output it writes the string
        // unchanged, so "a  b" set here is marshalled with both spaces.
        this.id = value;
    }

    /**
     * Gets the value of the oid property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOID() {
        return oid;
    }

    /**
     * Sets the value of the oid property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOID(String value) {
        this.oid = value;
    }

}
