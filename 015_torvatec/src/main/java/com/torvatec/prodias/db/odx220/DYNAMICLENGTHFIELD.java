package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * A field that is again subdevided or limited by length key.
 * 
 * <p>Java class for DYNAMIC-LENGTH-FIELD complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DYNAMIC-LENGTH-FIELD">
 *   &lt;complexContent>
 *     &lt;extension base="{}FIELD">
 *       &lt;sequence>
 *         &lt;element name="OFFSET" type="{http://www.w3.org/2001/XMLSchema}unsignedInt"/>
 *         &lt;element name="DETERMINE-NUMBER-OF-ITEMS" type="{}DETERMINE-NUMBER-OF-ITEMS"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DYNAMIC-LENGTH-FIELD", propOrder = {
    "offset",
    "determinenumberofitems"
})
public class DYNAMICLENGTHFIELD
    extends FIELD
{

    // long covers the whole unsignedInt range 0..4294967295, which exceeds int's maximum of
    // 2147483647. Primitive, so an unset offset reads as 0 and is always written.
    @XmlElement(name = "OFFSET")
    @XmlSchemaType(name = "unsignedInt")
    protected long offset;
    // Required; written after OFFSET, which itself follows the elements inherited from FIELD.
    @XmlElement(name = "DETERMINE-NUMBER-OF-ITEMS", required = true)
    protected DETERMINENUMBEROFITEMS determinenumberofitems;

    /**
     * Gets the value of the offset property.
     * 
     */
    public long getOFFSET() {
        return offset;
    }

    /**
     * Sets the value of the offset property.
     * 
     */
    public void setOFFSET(long value) {
        // No range check, so values below 0 or above 4294967295 are stored as given.
        this.offset = value;
    }

    /**
     * Gets the value of the determinenumberofitems property.
     * 
     * @return
     *     possible object is
     *     {@link DETERMINENUMBEROFITEMS }
     *     
     */
    public DETERMINENUMBEROFITEMS getDETERMINENUMBEROFITEMS() {
        return determinenumberofitems;
    }

    /**
     * Sets the value of the determinenumberofitems property.
     * 
     * @param value
     *     allowed object is
     *     {@link DETERMINENUMBEROFITEMS }
     *     
     */
    public void setDETERMINENUMBEROFITEMS(DETERMINENUMBEROFITEMS value) {
        this.determinenumberofitems = value;
    }

}
