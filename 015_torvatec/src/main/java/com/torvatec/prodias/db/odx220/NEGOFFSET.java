package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.HexBinaryAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for NEG-OFFSET complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="NEG-OFFSET">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.asam.net/xml}TARGET-ADDR-OFFSET">
 *       &lt;sequence>
 *         &lt;element name="NEGATIVE-OFFSET" type="{http://www.asam.net/xml}VALUE"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NEG-OFFSET", propOrder = {
    "negativeoffset"
})
public class NEGOFFSET
    extends TARGETADDROFFSET
{

    // The adapter maps the bytes to a hex string, hence type = String.class. Each byte becomes two
    // uppercase hex digits, so {0x01, (byte) 0xFF} is written as "01FF". Inherited
    // TARGETADDROFFSET content comes before this element.
    @XmlElement(name = "NEGATIVE-OFFSET", required = true, type = String.class)
    @XmlJavaTypeAdapter(HexBinaryAdapter.class)
    @XmlSchemaType(name = "hexBinary")
    protected byte[] negativeoffset;

    /**
     * Gets the value of the negativeoffset property.
     * 
     * @return
     *     possible object is
     *     byte[]
     */
    public byte[] getNEGATIVEOFFSET() {
        // This returns the stored array itself, so changes the caller makes to it alter this
        // object.
        return negativeoffset;
    }

    /**
     * Sets the value of the negativeoffset property.
     * 
     * @param value
     *     allowed object is
     *     byte[]
     */
    public void setNEGATIVEOFFSET(byte[] value) {
        this.negativeoffset = value;
    }

}
