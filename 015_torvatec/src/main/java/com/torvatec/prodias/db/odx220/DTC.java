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
 * Contains the description of one DTC.
 * 
 * <p>Java class for DTC complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DTC">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="SHORT-NAME" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="TROUBLE-CODE" type="{http://www.w3.org/2001/XMLSchema}unsignedInt"/>
 *         &lt;element name="DISPLAY-TROUBLE-CODE" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="TEXT" type="{}TEXT"/>
 *         &lt;element name="LEVEL" type="{http://www.w3.org/2001/XMLSchema}unsignedByte" minOccurs="0"/>
 *         &lt;element name="SDGS" type="{}SDGS" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="ID" use="required" type="{http://www.w3.org/2001/XMLSchema}ID" />
 *       &lt;attribute name="OID" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DTC", propOrder = {
    "shortname",
    "troublecode",
    "displaytroublecode",
    "text",
    "level",
    "sdgs"
})
public class DTC {

    // SHORT-NAME, TROUBLE-CODE and TEXT are required by the schema; of these, only the two object
    // fields can be null here.
    @XmlElement(name = "SHORT-NAME", required = true)
    protected String shortname;
    // Primitive int, so an unset code reads as 0 and is always written on marshal.
    @XmlElement(name = "TROUBLE-CODE")
    protected int troublecode;
    // Kept as text, separate from troublecode; nothing here keeps the two consistent.
    @XmlElement(name = "DISPLAY-TROUBLE-CODE")
    protected String displaytroublecode;
    @XmlElement(name = "TEXT", required = true)
    protected TEXT text;
    // Short holds the unsignedByte range 0..255, which exceeds byte's maximum of 127. It is null
    // when LEVEL is absent.
    @XmlElement(name = "LEVEL")
    @XmlSchemaType(name = "unsignedByte")
    protected Short level;
    @XmlElement(name = "SDGS")
    protected SDGS sdgs;
    // Collapsed on unmarshal and used as the @XmlID key, so it must be unique within a document.
    @XmlAttribute(name = "ID", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;
    @XmlAttribute(name = "OID")
    protected String oid;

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
        this.shortname = value;
    }

    /**
     * Gets the value of the troublecode property.
     * 
     */
    public int getTROUBLECODE() {
        return troublecode;
    }

    /**
     * Sets the value of the troublecode property.
     * 
     */
    public void setTROUBLECODE(int value) {
        // Accepts any int, including negative ones.
        this.troublecode = value;
    }

    /**
     * Gets the value of the displaytroublecode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDISPLAYTROUBLECODE() {
        return displaytroublecode;
    }

    /**
     * Sets the value of the displaytroublecode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDISPLAYTROUBLECODE(String value) {
        this.displaytroublecode = value;
    }

    /**
     * Gets the value of the text property.
     * 
     * @return
     *     possible object is
     *     {@link TEXT }
     *     
     */
    public TEXT getTEXT() {
        return text;
    }

    /**
     * Sets the value of the text property.
     * 
     * @param value
     *     allowed object is
     *     {@link TEXT }
     *     
     */
    public void setTEXT(TEXT value) {
        this.text = value;
    }

    /**
     * Gets the value of the level property.
     * 
     * @return
     *     possible object is
     *     {@link Short }
     *     
     */
    public Short getLEVEL() {
        return level;
    }

    /**
     * Sets the value of the level property.
     * 
     * @param value
     *     allowed object is
     *     {@link Short }
     *     
     */
    public void setLEVEL(Short value) {
        // Any Short is stored; values outside 0..255 are not rejected here.
        this.level = value;
    }

    /**
     * Gets the value of the sdgs property.
     * 
     * @return
     *     possible object is
     *     {@link SDGS }
     *     
     */
    public SDGS getSDGS() {
        return sdgs;
    }

    /**
     * Sets the value of the sdgs property.
     * 
     * @param value
     *     allowed object is
     *     {@link SDGS }
     *     
     */
    public void setSDGS(SDGS value) {
        this.sdgs = value;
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

}
