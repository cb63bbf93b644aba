package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für RELATED-DOCS complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="RELATED-DOCS">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="RELATED-DOC" type="{}RELATED-DOC" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RELATED-DOCS", propOrder = {
    "relateddoc"
})
public class RELATEDDOCS {

    // Holds one or more RELATED-DOC entries in document order. The schema requires at least one,
    // yet an empty list is accepted here and marshals to an element with no children.
    @XmlElement(name = "RELATED-DOC", required = true)
    protected List<RELATEDDOC> relateddoc;

    /**
     * Gets the value of the relateddoc property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the relateddoc property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRELATEDDOC().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link RELATEDDOC }
     * 
     * 
     */
    public List<RELATEDDOC> getRELATEDDOC() {
        // Created on first access so the getter never returns null; the stored list itself is
        // returned, so edits to it change this object.
        if (relateddoc == null) {
            relateddoc = new ArrayList<RELATEDDOC>();
        }
        return this.relateddoc;
    }

}
