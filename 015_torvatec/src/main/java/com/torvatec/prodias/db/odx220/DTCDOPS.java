package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Container for DTC data object properties.
 * 
 * <p>Java class for DTC-DOPS complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DTC-DOPS">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="DTC-DOP" type="{}DTC-DOP" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DTC-DOPS", propOrder = {
    "dtcdop"
})
public class DTCDOPS {

    // The schema requires at least one DTC-DOP; the list is not checked for that.
    @XmlElement(name = "DTC-DOP", required = true)
    protected List<DTCDOP> dtcdop;

    /**
     * Gets the value of the dtcdop property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the dtcdop property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDTCDOP().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DTCDOP }
     * 
     * 
     */
    public List<DTCDOP> getDTCDOP() {
        // Never returns null. The list is created here on first use, and the same live instance is
        // returned each time.
        if (dtcdop == null) {
            dtcdop = new ArrayList<DTCDOP>();
        }
        return this.dtcdop;
    }

}
