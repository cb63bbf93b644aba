package com.torvatec.esys.domain.batch.pdx;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>
 * Java class for TEType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="TEType">
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *       &lt;attribute name="checksum" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="descTableStartAddress" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TEType", propOrder = { "value" })
public class TEType {

    // Element text is stored here. With @XmlValue the type holds only this text and the two
    // attributes below, never child elements.
    @XmlValue
    protected String value;
    // Optional. Null when absent, and then omitted when marshalling.
    @XmlAttribute(name = "checksum")
    protected String checksum;
    // Required by the schema but stored as plain text, with no format check. It can still be null
    // after reading a document that lacks it.
    @XmlAttribute(name = "descTableStartAddress", required = true)
    protected String descTableStartAddress;

    /**
     * Gets the value of the value property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Gets the value of the checksum property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getChecksum() {
        return checksum;
    }

    /**
     * Sets the value of the checksum property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setChecksum(String value) {
        this.checksum = value;
    }

    /**
     * Gets the value of the descTableStartAddress property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDescTableStartAddress() {
        return descTableStartAddress;
    }

    /**
     * Sets the value of the descTableStartAddress property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setDescTableStartAddress(String value) {
        this.descTableStartAddress = value;
    }

}
