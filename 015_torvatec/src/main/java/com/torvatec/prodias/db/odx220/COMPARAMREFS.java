package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Liste von COMPARAM-REF Elementen
 * 
 * <p>Java class for COMPARAM-REFS complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="COMPARAM-REFS">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="COMPARAM-REF" type="{http://www.asam.net/xml}COMPARAM-REF" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "COMPARAM-REFS", propOrder = {
    "comparamref"
})
public class COMPARAMREFS {

    // The schema demands at least one COMPARAM-REF, but required = true alone does not stop an
    // empty list from being marshalled.
    @XmlElement(name = "COMPARAM-REF", required = true)
    protected List<COMPARAMREF> comparamref;

    /**
     * Gets the value of the comparamref property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the comparamref property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCOMPARAMREF().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link COMPARAMREF }
     * 
     * 
     */
    public List<COMPARAMREF> getCOMPARAMREF() {
        // The list is created on first access, so this getter never returns null, even for a
        // document without entries.
        if (comparamref == null) {
            comparamref = new ArrayList<COMPARAMREF>();
        }
        // This returns the field itself, so modifications made by callers are marshalled.
        return this.comparamref;
    }

}
