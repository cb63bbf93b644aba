package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/// <summary>
/// A list of structures
/// A container STRUCTURES containing STRUCTURE elements
/// </summary>
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "STRUCTURES", propOrder = {
    "structure"
})
public class STRUCTURES {

    @XmlElement(name = "STRUCTURE", required = true)
    protected List<STRUCTURE> structure;

    /// <summary>
    /// Gets the structures.
    /// Used to access STRUCTURE subnodes
    /// This is mandatory value
    /// </summary>
    public List<STRUCTURE> getSTRUCTURE() {
        // The list is created on first access and returned live; callers change STRUCTURE entries
        // through it, as there is no setter.
        if (structure == null) {
            structure = new ArrayList<STRUCTURE>();
        }
        return this.structure;
    }

}
