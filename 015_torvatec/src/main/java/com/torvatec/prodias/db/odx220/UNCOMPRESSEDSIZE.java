package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/// <summary>
/// The uncompressed size
/// </summary>
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UNCOMPRESSED-SIZE", propOrder = {
    "value"
})
public class UNCOMPRESSEDSIZE {

    // A primitive long covers the full unsignedInt range 0 to 4294967295, which would overflow an
    // int; an unset value reads as 0.
    @XmlValue
    @XmlSchemaType(name = "unsignedInt")
    protected long value;

    /// <summary>
    /// Gets the value of the element.
    /// Used to access UNCOMPRESSED-SIZE content
    /// </summary>
    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }

}
