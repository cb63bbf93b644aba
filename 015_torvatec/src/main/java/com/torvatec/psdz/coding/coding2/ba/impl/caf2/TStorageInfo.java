package com.torvatec.psdz.coding.coding2.ba.impl.caf2;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>
 * Java class for tStorageInfo complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="tStorageInfo">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;all>
 *         &lt;element name="start" type="{http://www.w3.org/2001/XMLSchema}unsignedLong"/>
 *         &lt;element name="end" type="{http://www.w3.org/2001/XMLSchema}unsignedLong"/>
 *         &lt;element name="mask" type="{http://www.w3.org/2001/XMLSchema}hexBinary"/>
 *       &lt;/all>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tStorageInfo", namespace = "http://torvatec.com/2005/psdz.data.caf", propOrder = {

})
public class TStorageInfo {

    // The empty propOrder matches the schema's xs:all, so start, end and mask may appear in any
    // order when reading. BigInteger is used because these are xs:unsignedLong values.
    @XmlElement(required = true)
    protected BigInteger start;
    // Nothing here checks that end is not below start.
    @XmlElement(required = true)
    protected BigInteger end;
    // Kept as a String and converted by Adapter2; unlike the hexBinary fields elsewhere, no
    // XmlSchemaType is declared here.
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(Adapter2.class)
    protected String mask;

    /**
     * Gets the value of the start property.
     * 
     * @return possible object is {@link BigInteger }
     * 
     */
    public BigInteger getStart() {
        return start;
    }

    /**
     * Sets the value of the start property.
     * 
     * @param value
     *            allowed object is {@link BigInteger }
     * 
     */
    public void setStart(BigInteger value) {
        this.start = value;
    }

    /**
     * Gets the value of the end property.
     * 
     * @return possible object is {@link BigInteger }
     * 
     */
    public BigInteger getEnd() {
        return end;
    }

    /**
     * Sets the value of the end property.
     * 
     * @param value
     *            allowed object is {@link BigInteger }
     * 
     */
    public void setEnd(BigInteger value) {
        this.end = value;
    }

    /**
     * Gets the value of the mask property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getMask() {
        return mask;
    }

    /**
     * Sets the value of the mask property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setMask(String value) {
        this.mask = value;
    }

}
