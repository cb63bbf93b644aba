package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Container for the DTC-VALUEs.
 * 
 * <p>Java class for DTC-VALUES complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DTC-VALUES">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="DTC-VALUE" type="{}DTC-VALUE" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DTC-VALUES", propOrder = {
    "dtcvalue"
})
public class DTCVALUES {

    // The schema requires one or more DTC-VALUE elements; an empty list marshals to none.
    @XmlElement(name = "DTC-VALUE", required = true)
    protected List<DTCVALUE> dtcvalue;

    /**
     * Gets the value of the dtcvalue property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the dtcvalue property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDTCVALUE().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DTCVALUE }
     * 
     * 
     */
    public List<DTCVALUE> getDTCVALUE() {
        // First access creates the list, so the getter never returns null and always hands out the
        // live list.
        if (dtcvalue == null) {
            dtcvalue = new ArrayList<DTCVALUE>();
        }
        return this.dtcvalue;
    }

}
