package com.torvatec.prodias.flash.bh210;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ADMIN-DATA complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ADMIN-DATA">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}DOC-REVISIONS" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ADMIN-DATA", propOrder = { "docrevisions" })
public class ADMINDATA {

    // Optional element; stays null when DOC-REVISIONS is absent from the document.
    @XmlElement(name = "DOC-REVISIONS")
    protected DOCREVISIONS docrevisions;

    /**
     * Gets the value of the docrevisions property.
     * 
     * @return possible object is {@link DOCREVISIONS }
     * 
     */
    public DOCREVISIONS getDOCREVISIONS() {
        return docrevisions;
    }

    /**
     * Sets the value of the docrevisions property.
     * 
     * @param value allowed object is {@link DOCREVISIONS }
     * 
     */
    public void setDOCREVISIONS(DOCREVISIONS value) {
        this.docrevisions = value;
    }

}
