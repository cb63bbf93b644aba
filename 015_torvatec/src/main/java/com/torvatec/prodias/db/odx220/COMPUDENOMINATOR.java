package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Liste der Nenner-Koeffizienten
 * 
 * <p>Java class for COMPU-DENOMINATOR complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="COMPU-DENOMINATOR">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="V" type="{http://www.asam.net/xml}V" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "COMPU-DENOMINATOR", propOrder = {
    "v"
})
public class COMPUDENOMINATOR {

    // The schema requires at least one V. List order follows the document, and is written back in
    // the same order.
    @XmlElement(name = "V", required = true)
    protected List<V> v;

    /**
     * V-Element als Koeffizient in COMPUNUMERATOR und COMPUDENOMINATOR
     * 
     * Gets the value of the v property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the v property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getV().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link V }
     * 
     * 
     */
    public List<V> getV() {
        // The list is created on first access, so this never returns null.
        if (v == null) {
            v = new ArrayList<V>();
        }
        // The live list is returned. Inserting or reordering entries changes the marshalled
        // sequence.
        return this.v;
    }

}
