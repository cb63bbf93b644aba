package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.HexBinaryAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/** <p>
 * Java class for ADDRDEF-PHYS-SEGMENT complex type.
 * <p>The following schema fragment specifies the expected content
 * contained within this class.
 * <pre>
 * &lt;complexType name="ADDRDEF-PHYS-SEGMENT">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.asam.net/ODX}PHYS-SEGMENT">
 *       &lt;sequence>
 *         &lt;element name="END-ADDRESS" type="{http://www.w3.org/2001/XMLSchema}hexBinary"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre> */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ADDRDEF-PHYS-SEGMENT", propOrder = {
    "endaddress"
})
public class ADDRDEFPHYSSEGMENT
    extends PHYSSEGMENT
{

    // The address is held as raw bytes and exchanged as hex text through HexBinaryAdapter. A
    // four-byte address becomes eight hex digits.
    @XmlElement(name = "END-ADDRESS", required = true, type = String.class)
    @XmlJavaTypeAdapter(HexBinaryAdapter.class)
    @XmlSchemaType(name = "hexBinary")
    protected byte[] endaddress;

    /** gets the 'END-ADDRESS' stored in hex format
     *  
     */
    public byte[] getENDADDRESS() {
        return endaddress;
    }

    /** sets the 'END-ADDRESS' stored in hex format
     *  
     */
    public void setENDADDRESS(byte[] value) {
        // The passed array is stored, not a copy, so the caller must not reuse it afterward.
        this.endaddress = value;
    }

}
