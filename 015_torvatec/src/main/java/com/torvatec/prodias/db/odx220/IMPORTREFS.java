package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für IMPORT-REFS complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="IMPORT-REFS">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.asam.net/xml}IMPORT-REF" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IMPORT-REFS", propOrder = {
    "importref"
})
public class IMPORTREFS {

    // Each entry is an ODXLINK reference, and the schema expects at least one IMPORT-REF. JAXB
    // fills the field directly, so it is null until input is read or the getter runs.
    @XmlElement(name = "IMPORT-REF", required = true)
    protected List<ODXLINK> importref;

    /**
     * Gets the value of the importref property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the importref property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getIMPORTREF().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ODXLINK }
     * 
     * 
     */
    public List<ODXLINK> getIMPORTREF() {
        // The getter never returns null. An untouched object yields an empty list, which marshals
        // with no IMPORT-REF children.
        if (importref == null) {
            importref = new ArrayList<ODXLINK>();
        }
        return this.importref;
    }

}
