package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für SCALE-CONSTRS complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="SCALE-CONSTRS">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="SCALE-CONSTR" type="{}SCALE-CONSTR" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SCALE-CONSTRS", propOrder = {
    "scaleconstr"
})
public class SCALECONSTRS {

    // Holds the SCALE-CONSTR children in document order. The schema asks for at least one; an
    // empty list is not rejected here and marshals to an element with no children.
    @XmlElement(name = "SCALE-CONSTR", required = true)
    protected List<SCALECONSTR> scaleconstr;

    /**
     * Gets the value of the scaleconstr property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the scaleconstr property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSCALECONSTR().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SCALECONSTR }
     * 
     * 
     */
    public List<SCALECONSTR> getSCALECONSTR() {
        // Created on first access, so the getter never returns null; there is no setter, so
        // contents are changed through the returned stored list.
        if (scaleconstr == null) {
            scaleconstr = new ArrayList<SCALECONSTR>();
        }
        return this.scaleconstr;
    }

}
