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
 * Diagnostic variable objects.
 *
 *             				The descriptions of coded variables have to include
 *             				the set of possible variable values.
 *             				Referencing by SW-VARIABLE is not necessary. However, In case of safety related ECUs a SW-VARIABLE might describe physical aspects of a variable (e.g length). See SW-VARIABLE for restrictions on usage.
 *             			
 *             
 * <p>Java class for DIAG-VARIABLE complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DIAG-VARIABLE">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="SHORT-NAME" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="LONG-NAME" type="{}TEXT" minOccurs="0"/>
 *         &lt;element name="DESC" type="{}DESCRIPTION" minOccurs="0"/>
 *         &lt;element name="ADMIN-DATA" type="{}ADMIN-DATA" minOccurs="0"/>
 *         &lt;element name="VARIABLE-GROUP-REF" type="{}ODXLINK" minOccurs="0"/>
 *         &lt;element name="SW-VARIABLES" type="{}SW-VARIABLES" minOccurs="0"/>
 *         &lt;element name="COMM-RELATIONS" type="{}COMM-RELATIONS" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="ID" use="required" type="{http://www.w3.org/2001/XMLSchema}ID" />
 *       &lt;attribute name="OID" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="IS-READ-BEFORE-WRITE" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DIAG-VARIABLE", propOrder = {
    "shortname",
    "longname",
    "desc",
    "admindata",
    "variablegroupref",
    "swvariables",
    "commrelations"
})
public class DIAGVARIABLE {

    // Field access: JAXB reads and writes these fields directly, not the getters and setters.
    // propOrder names these fields, so renaming one without updating propOrder makes JAXBContext
    // creation fail.
    @XmlElement(name = "SHORT-NAME", required = true)
    protected String shortname;
    // Optional elements from LONG-NAME to COMM-RELATIONS stay null when absent from the input and
    // are left out on marshal while null.
    @XmlElement(name = "LONG-NAME")
    protected TEXT longname;
    @XmlElement(name = "DESC")
    protected DESCRIPTION desc;
    @XmlElement(name = "ADMIN-DATA")
    protected ADMINDATA admindata;
    @XmlElement(name = "VARIABLE-GROUP-REF")
    protected ODXLINK variablegroupref;
    @XmlElement(name = "SW-VARIABLES")
    protected SWVARIABLES swvariables;
    @XmlElement(name = "COMM-RELATIONS")
    protected COMMRELATIONS commrelations;
    // Collapsed on unmarshal, so " a  b " becomes "a b". As the @XmlID key it is what references
    // in the same document resolve against, so it must be unique there.
    @XmlAttribute(name = "ID", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;
    // OID has no adapter, so surrounding whitespace is kept as read.
    @XmlAttribute(name = "OID")
    protected String oid;
    // Boxed, so an absent attribute stays null here and is not written on marshal, unlike an
    // explicit false.
    @XmlAttribute(name = "IS-READ-BEFORE-WRITE")
    protected Boolean isreadbeforewrite;

    /**
     * Gets the value of the shortname property.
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
        // The setter accepts null even though the schema requires SHORT-NAME.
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
     * Gets the value of the admindata property.
     * 
     * @return
     *     possible object is
     *     {@link ADMINDATA }
     *     
     */
    public ADMINDATA getADMINDATA() {
        return admindata;
    }

    /**
     * Sets the value of the admindata property.
     * 
     * @param value
     *     allowed object is
     *     {@link ADMINDATA }
     *     
     */
    public void setADMINDATA(ADMINDATA value) {
        this.admindata = value;
    }

    /**
     * Gets the value of the variablegroupref property.
     * 
     * @return
     *     possible object is
     *     {@link ODXLINK }
     *     
     */
    public ODXLINK getVARIABLEGROUPREF() {
        return variablegroupref;
    }

    /**
     * Sets the value of the variablegroupref property.
     * 
     * @param value
     *     allowed object is
     *     {@link ODXLINK }
     *     
     */
    public void setVARIABLEGROUPREF(ODXLINK value) {
        this.variablegroupref = value;
    }

    /**
     * Gets the value of the swvariables property.
     * 
     * @return
     *     possible object is
     *     {@link SWVARIABLES }
     *     
     */
    public SWVARIABLES getSWVARIABLES() {
        return swvariables;
    }

    /**
     * Sets the value of the swvariables property.
     * 
     * @param value
     *     allowed object is
     *     {@link SWVARIABLES }
     *     
     */
    public void setSWVARIABLES(SWVARIABLES value) {
        this.swvariables = value;
    }

    /**
     * Gets the value of the commrelations property.
     * 
     * @return
     *     possible object is
     *     {@link COMMRELATIONS }
     *     
     */
    public COMMRELATIONS getCOMMRELATIONS() {
        return commrelations;
    }

    /**
     * Sets the value of the commrelations property.
     * 
     * @param value
     *     allowed object is
     *     {@link COMMRELATIONS }
     *     
     */
    public void setCOMMRELATIONS(COMMRELATIONS value) {
        this.commrelations = value;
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

    /**
     * Gets the value of the isreadbeforewrite property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isISREADBEFOREWRITE() {
        // An absent attribute reads as false, so this getter cannot tell absent from explicit
        // false; only the field can.
        if (isreadbeforewrite == null) {
            return false;
        } else {
            return isreadbeforewrite;
        }
    }

    /**
     * Sets the value of the isreadbeforewrite property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setISREADBEFOREWRITE(Boolean value) {
        // Passing null removes the attribute from marshalled output, and isISREADBEFOREWRITE then
        // returns false.
        this.isreadbeforewrite = value;
    }

}
