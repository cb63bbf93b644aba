package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Liste von communication relations
 * 
 * <p>Java class for COMM-RELATIONS complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="COMM-RELATIONS">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="COMM-RELATION" type="{http://www.asam.net/xml}COMM-RELATION" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "COMM-RELATIONS", propOrder = {
    "commrelation"
})
public class COMMRELATIONS {

    // The schema asks for at least one COMM-RELATION, but required = true is only metadata here.
    // Nothing in this class keeps the list non-empty.
    @XmlElement(name = "COMM-RELATION", required = true)
    protected List<COMMRELATION> commrelation;

    /**
     * Gets the value of the commrelation property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the commrelation property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCOMMRELATION().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link COMMRELATION }
     * 
     * 
     */
    public List<COMMRELATION> getCOMMRELATION() {
        // The list is created on first access, so callers never get null. A new object and one
        // read from a document without entries both return an empty list.
        if (commrelation == null) {
            commrelation = new ArrayList<COMMRELATION>();
        }
        // This returns the field itself, not a copy. Adding or removing through the result changes
        // what is marshalled.
        return this.commrelation;
    }

}
