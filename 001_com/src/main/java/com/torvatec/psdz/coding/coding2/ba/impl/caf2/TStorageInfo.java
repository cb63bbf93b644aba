package com.torvatec.psdz.coding.coding2.ba.impl.caf2;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>
 * Java-Klasse für tStorageInfo complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tStorageInfo", namespace = "http://torvatec.com/2005/psdz.data.caf", propOrder = {

})
public class TStorageInfo {

    // The empty propOrder makes the content unordered, so start, end and mask may appear in any
    // order. Each is required by the schema but null on a new instance.
    @XmlElement(required = true)
    protected BigInteger start;
    @XmlElement(required = true)
    protected BigInteger end;
    // After the adapter runs, the mask stays a String and is not decoded to bytes.
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(Adapter1.class)
    protected String mask;

    /**
     * Ruft den Wert der start-Eigenschaft ab.
     * 
     * @return possible object is {@link BigInteger }
     * 
     */
    public BigInteger getStart() {
        return start;
    }

    /**
     * Legt den Wert der start-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is {@link BigInteger }
     * 
     */
    public void setStart(BigInteger value) {
        this.start = value;
    }

    /**
     * Ruft den Wert der end-Eigenschaft ab.
     * 
     * @return possible object is {@link BigInteger }
     * 
     */
    public BigInteger getEnd() {
        return end;
    }

    /**
     * Legt den Wert der end-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is {@link BigInteger }
     * 
     */
    public void setEnd(BigInteger value) {
        this.end = value;
    }

    /**
     * Ruft den Wert der mask-Eigenschaft ab.
     * 
     * @return possible object is {@link String }
     */
    public String getMask() {
        return mask;
    }

    /**
     * Legt den Wert der mask-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is {@link String }
     */
    public void setMask(String value) {
        this.mask = value;
    }

}
