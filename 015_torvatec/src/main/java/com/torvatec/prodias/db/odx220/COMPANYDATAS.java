package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Liste von COMPANY-DATA Elementen
 * 
 * <p>Java class for COMPANY-DATAS complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="COMPANY-DATAS">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="COMPANY-DATA" type="{http://www.asam.net/xml}COMPANY-DATA" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "COMPANY-DATAS", propOrder = {
    "companydata"
})
public class COMPANYDATAS {

    // The schema expects at least one COMPANY-DATA, but required = true alone does not stop an
    // empty list from being marshalled.
    @XmlElement(name = "COMPANY-DATA", required = true)
    protected List<COMPANYDATA> companydata;

    /**
     * Gets the value of the companydata property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the companydata property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCOMPANYDATA().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link COMPANYDATA }
     * 
     * 
     */
    public List<COMPANYDATA> getCOMPANYDATA() {
        // The list is created on first access, so this getter never returns null, even for a
        // document that had no entries.
        if (companydata == null) {
            companydata = new ArrayList<COMPANYDATA>();
        }
        // This returns the live field, so changes made through the result are what gets
        // marshalled.
        return this.companydata;
    }

}
