package com.torvatec.prodias.flash.bh210;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for DESCRIPTION complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DESCRIPTION">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}p" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{}EXTERNAL-DOCS" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="TI" type="{http://www.w3.org/2001/XMLSchema}token" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DESCRIPTION", propOrder = { "p", "externaldocs" })
public class DESCRIPTION {

    // With field access and no annotation, the element name defaults to the field name p.
    protected List<P> p;

    @XmlElement(name = "EXTERNAL-DOCS")
    protected EXTERNALDOCS externaldocs;

    // Optional TI attribute; null when absent.
    @XmlAttribute(name = "TI")
    protected String ti;

    /**
     * Gets the value of the p property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the p property.
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getP().add(newItem);
     * </pre>
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link P }
     * 
     * 
     */
    public List<P> getP() {
        // The list is created on first access, so this getter never returns null. An empty list
        // marshals as no p elements.
        if (p == null) {
            p = new ArrayList<P>();
        }
        return this.p;
    }

    /**
     * Gets the value of the externaldocs property.
     * 
     * @return possible object is {@link EXTERNALDOCS }
     * 
     */
    public EXTERNALDOCS getEXTERNALDOCS() {
        return externaldocs;
    }

    /**
     * Sets the value of the externaldocs property.
     * 
     * @param value allowed object is {@link EXTERNALDOCS }
     * 
     */
    public void setEXTERNALDOCS(EXTERNALDOCS value) {
        this.externaldocs = value;
    }

    /**
     * Gets the value of the ti property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getTI() {
        return ti;
    }

    /**
     * Sets the value of the ti property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setTI(String value) {
        this.ti = value;
    }

}
