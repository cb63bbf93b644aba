package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 *             defines the sessionsubelement checksum
 *
 * <p>Java class for CHECKSUM-RESULT complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="CHECKSUM-RESULT">
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *       &lt;attribute name="TYPE" use="required" type="{http://www.asam.net/ODX}SESSION-SUBELEM-TYPE" />
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CHECKSUM-RESULT", propOrder = {
    "value"
})
public class CHECKSUMRESULT {

    // @XmlValue makes this the element's own text. That is possible only because the type has
    // simple content with no child elements.
    @XmlValue
    protected String value;
    // TYPE is a required attribute. Attributes take no place in propOrder, which lists only the
    // text value.
    @XmlAttribute(name = "TYPE", required = true)
    protected SESSIONSUBELEMTYPE type;

    /**
     * Gets the value of the value property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Gets the value of the type property.
     *
     * @return
     *     possible object is
     *     {@link SESSIONSUBELEMTYPE }
     *
     */
    public SESSIONSUBELEMTYPE getTYPE() {
        return type;
    }

    /**
     * Sets the value of the type property.
     *
     * @param value
     *     allowed object is
     *     {@link SESSIONSUBELEMTYPE }
     *
     */
    public void setTYPE(SESSIONSUBELEMTYPE value) {
        this.type = value;
    }

}
