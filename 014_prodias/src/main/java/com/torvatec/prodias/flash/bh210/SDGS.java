package com.torvatec.prodias.flash.bh210;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SDGS complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="SDGS">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="SDG" type="{}SDG" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SDGS", propOrder = {
    "sdg"
})
public class SDGS {

    // The schema requires at least one SDG, because minOccurs defaults to 1. This list can still
    // be null or empty until a caller fills it.
    @XmlElement(name = "SDG", required = true)
    protected List<SDG> sdg;

    /** Gets the value of the sDG property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the sDG property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSDG().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SDG }
     * 
     * 
     */
    public List<SDG> getSDG() {
        // The list is created on first access, so getSDG never returns null. Because there is no
        // setter, callers add items through the returned live list.
        if (sdg == null) {
            sdg = new ArrayList<SDG>();
        }
        return this.sdg;
    }

}
