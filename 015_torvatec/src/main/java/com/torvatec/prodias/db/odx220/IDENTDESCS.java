package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für IDENT-DESCS complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="IDENT-DESCS">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.asam.net/xml}IDENT-DESC" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IDENT-DESCS", propOrder = {
    "identdesc"
})
public class IDENTDESCS {

    // The schema expects one or more IDENT-DESC elements. The field stays null until unmarshalling
    // fills it or the getter creates it.
    @XmlElement(name = "IDENT-DESC", required = true)
    protected List<IDENTDESC> identdesc;

    /**
     * Gets the value of the identdesc property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the identdesc property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getIDENTDESC().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link IDENTDESC }
     * 
     * 
     */
    public List<IDENTDESC> getIDENTDESC() {
        // Lazy creation means the getter never returns null. An unchanged fresh object marshals
        // with no IDENT-DESC children.
        if (identdesc == null) {
            identdesc = new ArrayList<IDENTDESC>();
        }
        return this.identdesc;
    }

}
