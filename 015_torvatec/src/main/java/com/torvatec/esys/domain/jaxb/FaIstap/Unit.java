package com.torvatec.esys.domain.jaxb.FaIstap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *       &lt;attribute name="unName" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "content"
})
@XmlRootElement(name = "unit")
public class Unit {

    // The unit text is stored here. With @XmlValue the element has only text and the unName
    // attribute, never child elements.
    @XmlValue
    protected String content;
    // An unparsed string. It is required only by the schema, so it can be null after reading a
    // document without it.
    @XmlAttribute(name = "unName", required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String unName;

    /**
     * Gets the value of the content property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getContent() {
        return content;
    }

    /**
     * Sets the value of the content property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setContent(String value) {
        this.content = value;
    }

    /**
     * Gets the value of the unName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getUnName() {
        return unName;
    }

    /**
     * Sets the value of the unName property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setUnName(String value) {
        this.unName = value;
    }

}
