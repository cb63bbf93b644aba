package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/** <p>
 * Java class for AUT-METHODS complex type.
 * <p>The following schema fragment specifies the expected content
 * contained within this class.
 * <pre>
 * &lt;complexType name="AUT-METHODS">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="AUT-METHOD" type="{http://www.asam.net/ODX}AUT-METHOD" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre> */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AUT-METHODS", propOrder = {
    "autmethod"
})
public class AUTMETHODS {

    // The schema requires at least one AUT-METHOD. The field stays null until the getter first
    // runs.
    @XmlElement(name = "AUT-METHOD", required = true)
    protected List<AUTMETHOD> autmethod;

    /** Gets the value of the autmethod property.
     *  
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the object. This is why
     * there is not a <CODE>set</CODE> method for the autmethod property.
     *  
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAUTMETHOD().add(newItem);
     * </pre>
     *  
     *  
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link AUTMETHOD }
     *  
     */
    public List<AUTMETHOD> getAUTMETHOD() {
        // Because the list is made on demand, callers get an empty list rather than null when the
        // document listed no methods.
        if (autmethod == null) {
            autmethod = new ArrayList<AUTMETHOD>();
        }
        return this.autmethod;
    }
}
