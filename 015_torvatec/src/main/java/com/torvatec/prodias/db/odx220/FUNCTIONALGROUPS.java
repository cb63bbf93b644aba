package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für FUNCTIONAL-GROUPS complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="FUNCTIONAL-GROUPS">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.asam.net/xml}FUNCTIONAL-GROUP" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FUNCTIONAL-GROUPS", propOrder = {
    "functionalgroup"
})
public class FUNCTIONALGROUPS {

    // One or more FUNCTIONAL-GROUP elements are expected. JAXB fills this field directly,
    // bypassing the getter, so code that reads the field itself must handle null.
    @XmlElement(name = "FUNCTIONAL-GROUP", required = true)
    protected List<FUNCTIONALGROUP> functionalgroup;

    /**
     * Gets the value of the functionalgroup property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the functionalgroup property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFUNCTIONALGROUP().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FUNCTIONALGROUP }
     * 
     * 
     */
    public List<FUNCTIONALGROUP> getFUNCTIONALGROUP() {
        // The list is created on first call, so callers can add without a null check. The order of
        // the list is the element order on marshal.
        if (functionalgroup == null) {
            functionalgroup = new ArrayList<FUNCTIONALGROUP>();
        }
        return this.functionalgroup;
    }

}
