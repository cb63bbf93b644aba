package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for NOT-INHERITED-DIAG-COMMS complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="NOT-INHERITED-DIAG-COMMS">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.asam.net/xml}NOT-INHERITED-DIAG-COMM" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NOT-INHERITED-DIAG-COMMS", propOrder = {
    "notinheriteddiagcomm"
})
public class NOTINHERITEDDIAGCOMMS {

    // The schema asks for one or more entries. An empty list is kept and written with no children.
    // Entries stay in the order they were read or added.
    @XmlElement(name = "NOT-INHERITED-DIAG-COMM", required = true)
    protected List<NOTINHERITEDDIAGCOMM> notinheriteddiagcomm;

    /**
     * Gets the value of the notinheriteddiagcomm property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the notinheriteddiagcomm property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getNOTINHERITEDDIAGCOMM().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link NOTINHERITEDDIAGCOMM }
     * 
     * 
     */
    public List<NOTINHERITEDDIAGCOMM> getNOTINHERITEDDIAGCOMM() {
        // The list is created on first access and then returned live, never null. Additions made
        // through it are marshalled.
        if (notinheriteddiagcomm == null) {
            notinheriteddiagcomm = new ArrayList<NOTINHERITEDDIAGCOMM>();
        }
        return this.notinheriteddiagcomm;
    }

}
