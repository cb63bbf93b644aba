package com.torvatec.prodias.flash.bh210;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Java class for DOC-REVISION complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DOC-REVISION">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}REVISION-LABEL" minOccurs="0"/>
 *         &lt;element ref="{}STATE" minOccurs="0"/>
 *         &lt;element ref="{}DATE"/>
 *         &lt;element ref="{}TOOL" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DOC-REVISION", propOrder = { "revisionlabel", "state", "date", "tool" })
public class DOCREVISION {

    // Optional; null when REVISION-LABEL is absent.
    @XmlElement(name = "REVISION-LABEL")
    protected String revisionlabel;

    // Optional; null when STATE is absent.
    @XmlElement(name = "STATE")
    protected String state;

    // The only required child of a revision. It is kept as an XMLGregorianCalendar, so fields
    // missing from the text stay undefined rather than defaulted.
    @XmlElement(name = "DATE", required = true)
    protected XMLGregorianCalendar date;

    // Optional; null when TOOL is absent.
    @XmlElement(name = "TOOL")
    protected String tool;

    /**
     * Gets the value of the revisionlabel property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getREVISIONLABEL() {
        return revisionlabel;
    }

    /**
     * Sets the value of the revisionlabel property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setREVISIONLABEL(String value) {
        this.revisionlabel = value;
    }

    /**
     * Gets the value of the state property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSTATE() {
        return state;
    }

    /**
     * Sets the value of the state property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setSTATE(String value) {
        this.state = value;
    }

    /**
     * Gets the value of the date property.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getDATE() {
        // Returns the stored calendar object itself, so changing it changes this revision.
        return date;
    }

    /**
     * Sets the value of the date property.
     * 
     * @param value allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setDATE(XMLGregorianCalendar value) {
        this.date = value;
    }

    /**
     * Gets the value of the tool property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getTOOL() {
        return tool;
    }

    /**
     * Sets the value of the tool property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setTOOL(String value) {
        this.tool = value;
    }

}
