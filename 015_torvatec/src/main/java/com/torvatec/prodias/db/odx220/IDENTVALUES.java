package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für IDENT-VALUES complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="IDENT-VALUES">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.asam.net/xml}IDENT-VALUE" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IDENT-VALUES", propOrder = {
    "identvalue"
})
public class IDENTVALUES {

    // Entries are kept in document order, and the schema expects at least one IDENT-VALUE. JAXB
    // writes this field directly, bypassing the getter.
    @XmlElement(name = "IDENT-VALUE", required = true)
    protected List<IDENTVALUE> identvalue;

    /**
     * Gets the value of the identvalue property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the identvalue property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getIDENTVALUE().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link IDENTVALUE }
     * 
     * 
     */
    public List<IDENTVALUE> getIDENTVALUE() {
        // The list is created lazily, so the getter never returns null. An empty list writes no
        // IDENT-VALUE elements.
        if (identvalue == null) {
            identvalue = new ArrayList<IDENTVALUE>();
        }
        return this.identvalue;
    }

}
