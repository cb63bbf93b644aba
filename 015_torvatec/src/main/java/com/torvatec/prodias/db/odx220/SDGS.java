package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 *                 Container for SD / SDG elements
 *                 ===============================
 * 
 * <p>Java-Klasse für SDGS complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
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

    // Holds the SDG children in document order. The schema requires at least one, which is not
    // checked here, so an empty list marshals to an SDGS element with no children.
    @XmlElement(name = "SDG", required = true)
    protected List<SDG> sdg;

    /**
     * Gets the value of the sdg property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the sdg property.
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
        // Created on first access, so the getter never returns null; the stored list itself is
        // returned and there is no setter.
        if (sdg == null) {
            sdg = new ArrayList<SDG>();
        }
        return this.sdg;
    }

}
