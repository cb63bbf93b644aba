package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * V hat entweder als Vorgabe einen konstanten Wert, oder VT
 *          gibt einen vorgegebenen Wert an
 * 
 * <p>Java class for COMPU-DEFAULT-VALUE complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="COMPU-DEFAULT-VALUE">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="V" type="{http://www.asam.net/xml}V" minOccurs="0"/>
 *         &lt;element name="VT" type="{http://www.asam.net/xml}VT" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "COMPU-DEFAULT-VALUE", propOrder = {
    "v",
    "vt"
})
public class COMPUDEFAULTVALUE {

    // Both elements are optional, and nothing stops both from being set at once. Callers decide
    // which one applies when both are present.
    @XmlElement(name = "V")
    protected V v;
    // VT stays null when absent from the document.
    @XmlElement(name = "VT")
    protected VT vt;

    /**
     * Gets the value of the v property.
     * 
     * @return
     *     possible object is
     *     {@link V }
     *     
     */
    public V getV() {
        return v;
    }

    /**
     * Sets the value of the v property.
     * 
     * @param value
     *     allowed object is
     *     {@link V }
     *     
     */
    public void setV(V value) {
        this.v = value;
    }

    /**
     * Gets the value of the vt property.
     * 
     * @return
     *     possible object is
     *     {@link VT }
     *     
     */
    public VT getVT() {
        return vt;
    }

    /**
     * Sets the value of the vt property.
     * 
     * @param value
     *     allowed object is
     *     {@link VT }
     *     
     */
    public void setVT(VT value) {
        // Setting VT leaves V untouched. Null omits VT from the output.
        this.vt = value;
    }

}
