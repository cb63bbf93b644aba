package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for MUXS complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="MUXS">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.asam.net/xml}MUX" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MUXS", propOrder = {
    "mux"
})
public class MUXS {

    // The schema requires at least one MUX. An empty list is accepted here and marshals to a MUXS
    // element with no children.
    @XmlElement(name = "MUX", required = true)
    protected List<MUX> mux;

    /**
     * Gets the value of the mux property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the mux property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMUX().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link MUX }
     * 
     * 
     */
    public List<MUX> getMUX() {
        // The list is created lazily, so callers can add straight to the returned list, and this
        // getter never returns null.
        if (mux == null) {
            mux = new ArrayList<MUX>();
        }
        return this.mux;
    }

}
