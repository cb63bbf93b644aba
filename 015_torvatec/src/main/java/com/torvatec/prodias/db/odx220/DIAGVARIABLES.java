package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * Container for the diagnostic variables or references to the variables.
 * 
 * <p>Java class for DIAG-VARIABLES complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DIAG-VARIABLES">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;choice maxOccurs="unbounded">
 *         &lt;element name="DIAG-VARIABLE" type="{}DIAG-VARIABLE"/>
 *         &lt;element name="DIAG-VARIABLE-REF" type="{}ODXLINK"/>
 *       &lt;/choice>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DIAG-VARIABLES", propOrder = {
    "diagvariableproxy"
})
public class DIAGVARIABLES {

    // The element name written for each item is picked by its class: DIAGVARIABLE becomes
    // DIAG-VARIABLE and ODXLINK becomes DIAG-VARIABLE-REF. List order is document order, so inline
    // variables and references may interleave.
    @XmlElements({
        @XmlElement(name = "DIAG-VARIABLE", type = DIAGVARIABLE.class),
        @XmlElement(name = "DIAG-VARIABLE-REF", type = ODXLINK.class)
    })
    protected List<Object> diagvariableproxy;

    /**
     * Gets the value of the diagvariableproxy property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the diagvariableproxy property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDIAGVARIABLEPROXY().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Object }
     * {@link DIAGVARIABLE }
     * {@link ODXLINK }
     * 
     * 
     */
    public List<Object> getDIAGVARIABLEPROXY() {
        // Created on first access, so callers never get null. Reading from an empty object leaves
        // an empty list behind, which marshals to no child elements.
        if (diagvariableproxy == null) {
            diagvariableproxy = new ArrayList<Object>();
        }
        return this.diagvariableproxy;
    }

}
