package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/// <summary>
/// A parameter referencing a system value
/// Defines a positionable parameter that holds a system value
/// </summary>
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SYSTEM", propOrder = {
    "dopref",
    "dopsnref"
})
public class SYSTEM extends POSITIONABLEPARAM {

    // DOP-REF and DOP-SNREF are both optional; nothing in this class requires either one or stops
    // both from being set.
    @XmlElement(name = "DOP-REF")
    protected ODXLINK dopref;
    @XmlElement(name = "DOP-SNREF")
    protected SNREF dopsnref;
    // SYSPARAM is a required attribute but stays null until set or read; being an attribute, it is
    // not part of propOrder.
    @XmlAttribute(name = "SYSPARAM", required = true)
    protected String sysparam;

    /// <summary>
    /// Gets a data object.
    /// Used to access a SYSTEM DOP-REF value.
    /// This is optional value
    /// </summary>
    public ODXLINK getDOPREF() {
        return dopref;
    }

    public void setDOPREF(ODXLINK value) {
        this.dopref = value;
    }

    /// <summary>
    /// Gets an object of type dop based on its name.
    /// Used to get the DOP-SNREF value.
    /// This is optional value
    /// </summary>
    public SNREF getDOPSNREF() {
        return dopsnref;
    }

    public void setDOPSNREF(SNREF value) {
        this.dopsnref = value;
    }

    /// <summary>
    /// Gets a system parameter.
    /// Used to access the attribute SYSPARAM.
    /// This is mandatory attribute
    /// </summary>
    public String getSYSPARAM() {
        return sysparam;
    }

    public void setSYSPARAM(String value) {
        this.sysparam = value;
    }

}
