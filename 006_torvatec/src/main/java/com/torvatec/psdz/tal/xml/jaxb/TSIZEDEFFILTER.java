package com.torvatec.psdz.tal.xml.jaxb;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * The elements are written in the order start, then size, matching propOrder.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tSIZEDEF_FILTER", propOrder = {
    "start",
    "size"
})
public class TSIZEDEFFILTER {

    // start is kept as raw text and its format is not checked here.
    @XmlElement(required = true)
    protected String start;
    // positiveInteger means at least 1 in the schema, but the setter accepts any value, including
    // zero, negatives and null. BigInteger cannot overflow, so very large sizes keep their value.
    @XmlElement(required = true)
    @XmlSchemaType(name = "positiveInteger")
    protected BigInteger size;

    /**
     * Gets the value of the start property.
     *
     * @return possible object is {@link String }
     */
    public String getStart() {
        return start;
    }

    /**
     * Sets the value of the start property.
     *
     * @param value allowed object is {@link String }
     */
    public void setStart(String value) {
        this.start = value;
    }

    /**
     * Gets the value of the size property.
     *
     * @return possible object is {@link BigInteger }
     */
    public BigInteger getSize() {
        return size;
    }

    /**
     * Sets the value of the size property.
     *
     * @param value allowed object is {@link BigInteger }
     */
    public void setSize(BigInteger value) {
        this.size = value;
    }

}
