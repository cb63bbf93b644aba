package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Konstanter Wert oder Vergleichswert
 * 
 * <p>Java class for COMPU-CONST complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="COMPU-CONST">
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
@XmlType(name = "COMPU-CONST", propOrder = {
    "v",
    "vt"
})
public class COMPUCONST {

    // Both elements are optional and independent here. An instance may hold both, one or neither,
    // and nothing chooses between them.
    @XmlElement(name = "V")
    protected V v;
    // The field names v and vt double as propOrder keys, so renaming either requires updating
    // propOrder.
    @XmlElement(name = "VT")
    protected VT vt;

    /**
     * V ist das Element fuer einen fest codierten Vergleichswert, z.B. in Compucode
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
        // Null omits V from the output. Setting V does not clear VT.
        this.v = value;
    }

    /**
     * Wert als String, z.B. fuer Kennzeichen, Schalter, Moduswerte, etc.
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
        this.vt = value;
    }

}
