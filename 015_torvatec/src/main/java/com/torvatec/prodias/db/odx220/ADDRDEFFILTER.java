package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.HexBinaryAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/** Defines the values for an address definition of type 'filter'      <p>
 * Java class for ADDRDEF-FILTER complex type.
 * <p>The following schema fragment specifies the expected content
 * contained within this class.
 * <pre>
 * &lt;complexType name="ADDRDEF-FILTER">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.asam.net/ODX}FILTER">
 *       &lt;sequence>
 *         &lt;element name="FILTER-END" type="{http://www.w3.org/2001/XMLSchema}hexBinary"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre> */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ADDRDEF-FILTER", propOrder = {
    "filterend"
})
public class ADDRDEFFILTER
    extends FILTER
{

    // The bytes are exchanged as hex text through HexBinaryAdapter, two digits per byte. For
    // example, the bytes 0x12 and 0xAB appear as "12AB".
    @XmlElement(name = "FILTER-END", required = true, type = String.class)
    @XmlJavaTypeAdapter(HexBinaryAdapter.class)
    @XmlSchemaType(name = "hexBinary")
    protected byte[] filterend;

    /** gets the 'FILTER-END' stored in hex format
     *  
     */
    public byte[] getFILTEREND() {
        return filterend;
    }

    /** sets the 'FILTER-END' stored in hex format
     *  
     */
    public void setFILTEREND(byte[] value) {
        // The cast does not copy. The caller's array itself is kept, so later changes to that
        // array alter this filter end.
        this.filterend = value;
    }

}
