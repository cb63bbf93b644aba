package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für INFO-COMPONENT-REFS complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="INFO-COMPONENT-REFS">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.asam.net/xml}INFO-COMPONENT-REF" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "INFO-COMPONENT-REFS", propOrder = {
    "infocomponentref"
})
public class INFOCOMPONENTREFS {

    // Each entry is an ODXLINK reference, and the schema expects at least one INFO-COMPONENT-REF.
    // JAXB fills the field directly, so it is null until input is read or the getter runs.
    @XmlElement(name = "INFO-COMPONENT-REF", required = true)
    protected List<ODXLINK> infocomponentref;

    /**
     * Gets the value of the infocomponentref property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the infocomponentref property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getINFOCOMPONENTREF().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ODXLINK }
     * 
     * 
     */
    public List<ODXLINK> getINFOCOMPONENTREF() {
        // The getter never returns null. List order becomes element order on marshal, and an empty
        // list writes no children.
        if (infocomponentref == null) {
            infocomponentref = new ArrayList<ODXLINK>();
        }
        return this.infocomponentref;
    }

}
