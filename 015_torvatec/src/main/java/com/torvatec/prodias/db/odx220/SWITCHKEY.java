package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/// <summary>
/// The switch key
/// Defines the byte and bit position of a switch key and its data object
/// </summary>
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SWITCH-KEY", propOrder = {
    "byteposition",
    "bitposition",
    "dataobjectpropref"
})
public class SWITCHKEY {

    // A primitive long, so an absent BYTE-POSITION reads as 0 and is always written out;
    // unsignedInt spans 0 to 4294967295, which fits a long but not an int.
    @XmlElement(name = "BYTE-POSITION")
    @XmlSchemaType(name = "unsignedInt")
    protected long byteposition;
    // Boxed, unlike BYTE-POSITION, so null marks the optional BIT-POSITION as absent and it is
    // left out on marshalling.
    @XmlElement(name = "BIT-POSITION")
    @XmlSchemaType(name = "unsignedInt")
    protected Long bitposition;
    @XmlElement(name = "DATA-OBJECT-PROP-REF", required = true)
    protected ODXLINK dataobjectpropref;

    /// <summary>
    /// Gets a byte position.
    /// Used to access SWITCHKEY BYTE-POSITION value.
    /// </summary>
    public long getBYTEPOSITION() {
        return byteposition;
    }

    public void setBYTEPOSITION(long value) {
        this.byteposition = value;
    }

    /// <summary>
    /// Gets a bit position.
    /// Used to access SWITCHKEY BIT-POSITION value.
    /// This is optional value
    /// </summary>
    public Long getBITPOSITION() {
        return bitposition;
    }

    public void setBITPOSITION(Long value) {
        this.bitposition = value;
    }

    /// <summary>
    /// Gets a data object prop ref.
    /// Used to access SWITCHKEY DATA-OBJECT-PROP-REF value.
    /// This is mandatory value
    /// </summary>
    public ODXLINK getDATAOBJECTPROPREF() {
        return dataobjectpropref;
    }

    public void setDATAOBJECTPROPREF(ODXLINK value) {
        this.dataobjectpropref = value;
    }

}
