package com.torvatec.prodias.flash.bh210;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SPECIAL-DATA complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="SPECIAL-DATA">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="SI" type="{}TECHNICAL-NAME" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SPECIAL-DATA")
@XmlSeeAlso({
    // SPECIALDATA is abstract and cannot be created on unmarshal, so JAXB learns of the concrete
    // SDG through this list. Any new subclass must be added here too.
    SDG.class
})
public abstract class SPECIALDATA {

    // SI is an optional attribute and stays null when the XML omits it.
    @XmlAttribute(name = "SI")
    protected String si;

    /** Returns the value of the sI property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSI() {
        return si;
    }

    /** Sets the value of the sI property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSI(String value) {
        si = value;
    }

}
