package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Liste von COMPARAM Elementen
 * 
 * <p>Java class for COMPARAMS complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="COMPARAMS">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="COMPARAM" type="{http://www.asam.net/xml}COMPARAM" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "COMPARAMS", propOrder = {
    "comparam"
})
public class COMPARAMS {

    // The schema expects one or more COMPARAM entries. required = true does not make an empty list
    // fail here.
    @XmlElement(name = "COMPARAM", required = true)
    protected List<COMPARAM> comparam;

    /**
     * Gets the value of the comparam property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the comparam property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCOMPARAM().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link COMPARAM }
     * 
     * 
     */
    public List<COMPARAM> getCOMPARAM() {
        // The list is created on first access, so callers never receive null.
        if (comparam == null) {
            comparam = new ArrayList<COMPARAM>();
        }
        // This returns the live list. Edits made through it change the marshalled content.
        return this.comparam;
    }

}
