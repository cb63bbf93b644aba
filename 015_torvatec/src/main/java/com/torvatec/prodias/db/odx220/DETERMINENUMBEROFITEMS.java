package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * DETERMINE-NUMBER-OF-ITEMS
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DETERMINE-NUMBER-OF-ITEMS", propOrder = {
    "byteposition",
    "bitposition",
    "dataobjectpropref"
})
public class DETERMINENUMBEROFITEMS {

    // Primitive long, so a missing BYTE-POSITION reads as 0, cannot be told apart from an explicit
    // 0, and is always written on output; unsignedInt values up to 4294967295 fit in a long.
    @XmlElement(name = "BYTE-POSITION")
    @XmlSchemaType(name = "unsignedInt")
    protected long byteposition;
    // Boxed Long, so an absent BIT-POSITION stays null instead of turning into 0.
    @XmlElement(name = "BIT-POSITION")
    @XmlSchemaType(name = "unsignedInt")
    protected Long bitposition;
    @XmlElement(name = "DATA-OBJECT-PROP-REF", required = true)
    protected ODXLINK dataobjectpropref;

    /**
     * Gets the value of the byteposition property.
     *
     */
    public long getBYTEPOSITION() {
        return byteposition;
    }

    /**
     * Sets the value of the byteposition property.
     *
     */
    public void setBYTEPOSITION(long value) {
        // A negative value is stored and written as is, though unsignedInt allows only 0 to
        // 4294967295.
        this.byteposition = value;
    }

    /**
     * Gets the value of the bitposition property.
     *
     * @return possible object is
     * {@link Long }
     */
    public Long getBITPOSITION() {
        return bitposition;
    }

    /**
     * Sets the value of the bitposition property.
     *
     * @param value allowed object is
     *              {@link Long }
     */
    public void setBITPOSITION(Long value) {
        this.bitposition = value;
    }

    /**
     * Gets the value of the dataobjectpropref property.
     *
     * @return possible object is
     * {@link ODXLINK }
     */
    public ODXLINK getDATAOBJECTPROPREF() {
        return dataobjectpropref;
    }

    /**
     * Sets the value of the dataobjectpropref property.
     *
     * @param value allowed object is
     *              {@link ODXLINK }
     */
    public void setDATAOBJECTPROPREF(ODXLINK value) {
        this.dataobjectpropref = value;
    }

}
