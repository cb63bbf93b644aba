package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * Container for the DTCs or references to them.
 * 
 * <p>Java class for DTCS complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DTCS">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;choice maxOccurs="unbounded">
 *         &lt;element name="DTC-REF" type="{}ODXLINK"/>
 *         &lt;element name="DTC" type="{}DTC"/>
 *       &lt;/choice>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DTCS", propOrder = {
    "dtcproxy"
})
public class DTCS {

    // The element name follows each item's class: ODXLINK writes DTC-REF and DTC writes DTC. Items
    // keep document order, so references and inline DTCs can be mixed.
    @XmlElements({
        @XmlElement(name = "DTC-REF", type = ODXLINK.class),
        @XmlElement(name = "DTC", type = DTC.class)
    })
    protected List<Object> dtcproxy;

    /**
     * Gets the value of the dtcproxy property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the dtcproxy property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDTCPROXY().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Object }
     * {@link ODXLINK }
     * {@link DTC }
     * 
     * 
     */
    public List<Object> getDTCPROXY() {
        // Lazily created. Because the list is typed Object, callers tell references from inline
        // DTCs by checking each item's class.
        if (dtcproxy == null) {
            dtcproxy = new ArrayList<Object>();
        }
        return this.dtcproxy;
    }

}
