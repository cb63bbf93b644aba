package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für FUNCT-CLASS-REFS complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="FUNCT-CLASS-REFS">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.asam.net/xml}FUNCT-CLASS-REF" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FUNCT-CLASS-REFS", propOrder = {
    "functclassref"
})
public class FUNCTCLASSREFS {

    // The schema expects at least one FUNCT-CLASS-REF. With field access, JAXB fills this list
    // directly and never calls the getter, so the field stays null until input is read or the
    // getter runs.
    @XmlElement(name = "FUNCT-CLASS-REF", required = true)
    protected List<ODXLINK> functclassref;

    /**
     * Gets the value of the functclassref property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the functclassref property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFUNCTCLASSREF().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ODXLINK }
     * 
     * 
     */
    public List<ODXLINK> getFUNCTCLASSREF() {
        // The list is created on first access, so callers never get null. An untouched object
        // returns an empty list, which marshals with no FUNCT-CLASS-REF children.
        if (functclassref == null) {
            functclassref = new ArrayList<ODXLINK>();
        }
        return this.functclassref;
    }

}
