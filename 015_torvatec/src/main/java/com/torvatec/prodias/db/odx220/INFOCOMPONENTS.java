package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für INFO-COMPONENTS complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="INFO-COMPONENTS">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.asam.net/xml}INFO-COMPONENT" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "INFO-COMPONENTS", propOrder = {
    "infocomponent"
})
public class INFOCOMPONENTS {

    // The list may hold INFO-COMPONENT subclasses as well as the base type. The schema expects at
    // least one entry, and the field is null until read or first accessed.
    @XmlElement(name = "INFO-COMPONENT", required = true)
    protected List<INFOCOMPONENT> infocomponent;

    /**
     * Gets the value of the infocomponent property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the infocomponent property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getINFOCOMPONENT().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link INFOCOMPONENT }
     * 
     * 
     */
    public List<INFOCOMPONENT> getINFOCOMPONENT() {
        // The list is created on first call, so callers never get null. An empty list marshals
        // with no INFO-COMPONENT children.
        if (infocomponent == null) {
            infocomponent = new ArrayList<INFOCOMPONENT>();
        }
        return this.infocomponent;
    }

}
