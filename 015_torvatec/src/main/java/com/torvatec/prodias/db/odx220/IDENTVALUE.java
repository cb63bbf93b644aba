package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java-Klasse für IDENT-VALUE complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="IDENT-VALUE">
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *       &lt;attribute name="TYPE" use="required" type="{http://www.asam.net/xml}IDENT-VALUE-TYPE" />
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IDENT-VALUE", propOrder = {
    "value"
})
public class IDENTVALUE {

    // The text content is kept as a string whatever TYPE says. Reading it as a number or a byte
    // field is left to callers, who should go by getTYPE().
    @XmlValue
    protected String value;
    // This required attribute maps to the IDENTVALUETYPE enum. It is null until set or read, and a
    // null TYPE is not written on marshal.
    @XmlAttribute(name = "TYPE", required = true)
    protected IDENTVALUETYPE type;

    /**
     * Ruft den Wert der value-Eigenschaft ab.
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
     * Legt den Wert der value-Eigenschaft fest.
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
     * Ruft den Wert der type-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link IDENTVALUETYPE }
     *     
     */
    public IDENTVALUETYPE getTYPE() {
        // Returns null when TYPE was never set or read.
        return type;
    }

    /**
     * Legt den Wert der type-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link IDENTVALUETYPE }
     *     
     */
    public void setTYPE(IDENTVALUETYPE value) {
        this.type = value;
    }

}
