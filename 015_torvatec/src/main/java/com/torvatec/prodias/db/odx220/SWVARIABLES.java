package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/// <summary>
/// The sw variables list
/// A container SW-VARIABLES containing SW-VARIABLE elements
/// </summary>
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SW-VARIABLES", propOrder = {
    "swvariable"
})
public class SWVARIABLES {

    @XmlElement(name = "SW-VARIABLE", required = true)
    protected List<SWVARIABLE> swvariable;

    /// <summary>
    /// Gets the software variables.
    /// Used to access SW-VARIABLE subnodes
    /// This is mandatory value
    /// </summary>
    public List<SWVARIABLE> getSWVARIABLE() {
        // The list is created on first access and returned live, so callers edit SW-VARIABLE
        // entries on it directly; there is no setter.
        if (swvariable == null) {
            swvariable = new ArrayList<SWVARIABLE>();
        }
        return this.swvariable;
    }

}
