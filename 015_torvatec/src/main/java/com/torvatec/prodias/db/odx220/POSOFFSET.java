package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.HexBinaryAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Positiver Offset zur Zieladresse
 *
 *
 * <p>
 * Java-Klasse für POS-OFFSET complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "POS-OFFSET", propOrder = {
    "positiveoffset"
})
public class POSOFFSET
    extends TARGETADDROFFSET
{

    // The field is carried as hexBinary text. Bytes {0x01, 0xA0} are written as "01A0", and hex
    // text read back yields the bytes.
    @XmlElement(name = "POSITIVE-OFFSET", required = true, type = String.class)
    @XmlJavaTypeAdapter(HexBinaryAdapter.class)
    @XmlSchemaType(name = "hexBinary")
    protected byte[] positiveoffset;

    /**
     * Ruft den Wert der positiveoffset-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     byte[]
     */
    public byte[] getPOSITIVEOFFSET() {
        return positiveoffset;
    }

    /**
     * Legt den Wert der positiveoffset-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     byte[]
     */
    public void setPOSITIVEOFFSET(byte[] value) {
        // The array is stored as passed, not copied. Later changes by the caller show up in this
        // object and in its marshalled output.
        this.positiveoffset = value;
    }

}
