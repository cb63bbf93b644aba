package com.torvatec.esys.domain.jaxb.FaIstap;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}hoWord" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "hoWord"
})
@XmlRootElement(name = "hoWords")
public class HoWords {

    // Unannotated under field access, so each entry is written as a hoWord element. The schema
    // allows zero entries, so an empty list is valid output.
    protected List<String> hoWord;

    /**
     * Gets the value of the hoWord property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the hoWord property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getHoWord().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getHoWord() {
        // Created on first access, so getHoWord() never returns null. After this call the field
        // holds an empty list instead of null.
        if (hoWord == null) {
            hoWord = new ArrayList<String>();
        }
        return this.hoWord;
    }

}
