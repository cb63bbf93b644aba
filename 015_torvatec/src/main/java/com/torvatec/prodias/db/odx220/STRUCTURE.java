package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/// <summary>
/// A structure
/// Defines a structure as a collection of parameters
/// </summary>
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "STRUCTURE")
public class STRUCTURE extends BASICSTRUCTURE {

    @XmlAttribute(name = "IS-VISIBLE")
    protected Boolean isvisible;

    /// <summary>
    /// Gets whether the structure is visible; false when not set.
    /// Used to access STRUCTURE IS-VISIBLE attribute
    /// This is optional attribute
    /// </summary>
    public boolean isISVISIBLE() {
        // An absent IS-VISIBLE attribute leaves the field null and reads as false here, so absent
        // and explicitly false look the same to callers.
        if (isvisible == null) {
            return false;
        }
        return isvisible;
    }

    public void setISVISIBLE(Boolean value) {
        this.isvisible = value;
    }

}
