package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für RELATED-DIAG-COMM-REFS complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="RELATED-DIAG-COMM-REFS">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="RELATED-DIAG-COMM-REF" type="{}RELATED-DIAG-COMM-REF" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RELATED-DIAG-COMM-REFS", propOrder = {
    "relateddiagcommref"
})
public class RELATEDDIAGCOMMREFS {

    // The schema needs at least one entry, but nothing here enforces it: an empty list marshals to
    // an element with no children. There is no setter, so contents are replaced through the list
    // returned by the getter.
    @XmlElement(name = "RELATED-DIAG-COMM-REF", required = true)
    protected List<RELATEDDIAGCOMMREF> relateddiagcommref;

    /**
     * Gets the value of the relateddiagcommref property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the relateddiagcommref property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRELATEDDIAGCOMMREF().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link RELATEDDIAGCOMMREF }
     * 
     * 
     */
    public List<RELATEDDIAGCOMMREF> getRELATEDDIAGCOMMREF() {
        // Created on first access, so the getter never returns null and callers can add without a
        // null check.
        if (relateddiagcommref == null) {
            relateddiagcommref = new ArrayList<RELATEDDIAGCOMMREF>();
        }
        return this.relateddiagcommref;
    }

}
