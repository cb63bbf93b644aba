package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Extends POSITIONABLEPARAM with one required TABLE-KEY-REF link; the getter returns null when it
 * is absent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TABLE-STRUCT", propOrder = {
    "tablekeyref"
})
public class TABLESTRUCT extends POSITIONABLEPARAM {

    @XmlElement(name = "TABLE-KEY-REF", required = true)
    protected ODXLINK tablekeyref;

    /// <summary>
    /// Gets a table key of element.
    /// Used to access TABLESTRUCT TABLE-KEY-REF values
    /// This is mandatory value
    /// </summary>
    public ODXLINK getTABLEKEYREF() {
        return tablekeyref;
    }

    public void setTABLEKEYREF(ODXLINK value) {
        this.tablekeyref = value;
    }

}
