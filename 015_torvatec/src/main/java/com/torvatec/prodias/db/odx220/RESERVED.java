package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für RESERVED complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="RESERVED">
 *   &lt;complexContent>
 *     &lt;extension base="{}POSITIONABLE-PARAM">
 *       &lt;sequence>
 *         &lt;element name="BIT-LENGTH" type="{http://www.w3.org/2001/XMLSchema}unsignedInt"/>
 *         &lt;element name="CODED-VALUE" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="DIAG-CODED-TYPE" type="{}DIAG-CODED-TYPE" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RESERVED", propOrder = {
    "bitlength",
    "codedvalue",
    "diagcodedtype"
})
public class RESERVED
    extends POSITIONABLEPARAM
{

    // unsignedInt is bound to a primitive long because its range 0 to 4294967295 exceeds int.
    // Being primitive it defaults to 0 and is always written, so a missing BIT-LENGTH and an
    // explicit 0 cannot be told apart.
    @XmlElement(name = "BIT-LENGTH")
    @XmlSchemaType(name = "unsignedInt")
    protected long bitlength;
    // Both optional elements stay null when absent and are then left out; they follow BIT-LENGTH
    // in propOrder, after the content inherited from POSITIONABLEPARAM, which JAXB writes first.
    @XmlElement(name = "CODED-VALUE")
    protected String codedvalue;
    @XmlElement(name = "DIAG-CODED-TYPE")
    protected DIAGCODEDTYPE diagcodedtype;

    /**
     * Ruft den Wert der bitlength-Eigenschaft ab.
     * 
     */
    public long getBITLENGTH() {
        return bitlength;
    }

    /**
     * Legt den Wert der bitlength-Eigenschaft fest.
     * 
     */
    public void setBITLENGTH(long value) {
        // No range check: a negative value or one above 4294967295 is stored and written as is.
        this.bitlength = value;
    }

    /**
     * Ruft den Wert der codedvalue-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCODEDVALUE() {
        return codedvalue;
    }

    /**
     * Legt den Wert der codedvalue-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCODEDVALUE(String value) {
        this.codedvalue = value;
    }

    /**
     * Ruft den Wert der diagcodedtype-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link DIAGCODEDTYPE }
     *     
     */
    public DIAGCODEDTYPE getDIAGCODEDTYPE() {
        return diagcodedtype;
    }

    /**
     * Legt den Wert der diagcodedtype-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link DIAGCODEDTYPE }
     *     
     */
    public void setDIAGCODEDTYPE(DIAGCODEDTYPE value) {
        this.diagcodedtype = value;
    }

}
