package com.torvatec.prodias.flash.bh210;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for BINARY-HEADER complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="BINARY-HEADER">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}BINARY-FLASHBLOCK"/>
 *       &lt;/sequence>
 *       &lt;attribute name="MODEL-VERSION" use="required" type="{http://www.w3.org/2001/XMLSchema}token" fixed="2.1.0" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BINARY-HEADER", propOrder = { "binaryflashblock" })
public class BINARYHEADER {

    // Required single child; may still be null after unmarshalling if the element is missing and
    // no schema validation is used.
    @XmlElement(name = "BINARY-FLASHBLOCK", required = true)
    protected BINARYFLASHBLOCK binaryflashblock;

    // The schema fixes this attribute to 2.1.0, but the field holds whatever text the document
    // carries.
    @XmlAttribute(name = "MODEL-VERSION", required = true)
    protected String modelversion;
    // True when the header describes one segment per flash file, named by the segment's LONG-NAME.
    @XmlAttribute(name = "FILEBASED")
    protected Boolean filebased;

    /**
     * Gets the value of the binaryflashblock property.
     * 
     * @return possible object is {@link BINARYFLASHBLOCK }
     * 
     */
    public BINARYFLASHBLOCK getBINARYFLASHBLOCK() {
        return binaryflashblock;
    }

    /**
     * Sets the value of the binaryflashblock property.
     * 
     * @param value allowed object is {@link BINARYFLASHBLOCK }
     * 
     */
    public void setBINARYFLASHBLOCK(BINARYFLASHBLOCK value) {
        this.binaryflashblock = value;
    }

    /**
     * Gets the value of the modelversion property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getMODELVERSION() {
        // An absent attribute reads as the fixed value. The field itself stays null, so
        // marshalling an unset header omits the attribute.
        if (modelversion == null) {
            return "2.1.0";
        } else {
            return modelversion;
        }
    }

    /**
     * Sets the value of the modelversion property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setMODELVERSION(String value) {
        this.modelversion = value;
    }


    public boolean isFilebased() {
        return filebased != null && filebased;
    }
}
