package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/// <summary>
/// A list of tables
/// Defines a container TABLES containing TABLE elements
/// </summary>
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TABLES", propOrder = {
    "table"
})
public class TABLES {

    @XmlElement(name = "TABLE", required = true)
    protected List<TABLE> table;

    /// <summary>
    /// Gets the tables based on TABLE elements
    /// Used to access TABLES subnodes
    /// This is mandatory value
    /// </summary>
    public List<TABLE> getTABLE() {
        // The list is created on first access and returned live; callers change TABLE entries
        // through it, as there is no setter.
        if (table == null) {
            table = new ArrayList<TABLE>();
        }
        return this.table;
    }

}
