package com.torvatec.psdz.certificate.management.ba.impl.certMgmt;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://torvatec.com/2005/psdz.data.securityMemoryObject}SecurityMemoryObject" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "securityMemoryObject" })
@XmlRootElement(name = "BindingDistributionCalculationResult", namespace = "http://torvatec.com/2005/psdz.data.securityMemoryObject")
public class BindingDistributionCalculationResult {

    // Entries are TSecurityMemoryObject directly, with no per-entry wrapper as in
    // ReadSecurityMemoryObjectResult. Because the element is nillable, a null list entry is
    // written as an xsi:nil element.
    @XmlElement(name = "SecurityMemoryObject", namespace = "http://torvatec.com/2005/psdz.data.securityMemoryObject", nillable = true)
    protected List<TSecurityMemoryObject> securityMemoryObject;

    /**
     * Gets the value of the securityMemoryObject property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the securityMemoryObject property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getSecurityMemoryObject().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TSecurityMemoryObject }
     * 
     * 
     */
    public List<TSecurityMemoryObject> getSecurityMemoryObject() {
        // Created on first access, so this getter never returns null. An absent element and zero
        // entries both read as an empty list.
        if (securityMemoryObject == null) {
            securityMemoryObject = new ArrayList<TSecurityMemoryObject>();
        }
        return this.securityMemoryObject;
    }

}
