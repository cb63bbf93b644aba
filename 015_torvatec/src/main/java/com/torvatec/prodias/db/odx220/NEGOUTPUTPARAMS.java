package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for NEG-OUTPUT-PARAMS complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="NEG-OUTPUT-PARAMS">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.asam.net/xml}NEG-OUTPUT-PARAM" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NEG-OUTPUT-PARAMS", propOrder = {
    "negoutputparam"
})
public class NEGOUTPUTPARAMS {

    // The schema expects at least one NEG-OUTPUT-PARAM. An empty list is kept as is and written as
    // an element without children.
    @XmlElement(name = "NEG-OUTPUT-PARAM", required = true)
    protected List<NEGOUTPUTPARAM> negoutputparam;

    /**
     * Gets the value of the negoutputparam property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the negoutputparam property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getNEGOUTPUTPARAM().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link NEGOUTPUTPARAM }
     * 
     * 
     */
    public List<NEGOUTPUTPARAM> getNEGOUTPUTPARAM() {
        // The list is created on first call, so this getter never returns null. Since there is no
        // setter, replacing the contents means clear() followed by addAll() on the returned list.
        if (negoutputparam == null) {
            negoutputparam = new ArrayList<NEGOUTPUTPARAM>();
        }
        return this.negoutputparam;
    }

}
