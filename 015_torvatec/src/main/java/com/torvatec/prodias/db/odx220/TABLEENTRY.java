package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/// <summary>
/// A table entry
/// Defines a reference to a table row and a target within it
/// </summary>
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TABLE-ENTRY", propOrder = {
    "target",
    "tablerowref"
})
public class TABLEENTRY extends PARAM {

    // Both elements are required and written TARGET first, as propOrder fixes; the getters return
    // null when a document omits them, unchecked here.
    @XmlElement(name = "TARGET", required = true)
    protected ROWFRAGMENT target;
    @XmlElement(name = "TABLE-ROW-REF", required = true)
    protected ODXLINK tablerowref;

    /// <summary>
    /// Gets a target.
    /// Used to access TABLEENTRY TARGET value.
    /// This is mandatory value
    /// </summary>
    public ROWFRAGMENT getTARGET() {
        return target;
    }

    public void setTARGET(ROWFRAGMENT value) {
        this.target = value;
    }

    /// <summary>
    /// Gets a table row.
    /// Used to access TABLEENTRY TABLE-ROW-REF value.
    /// This is mandatory value
    /// </summary>
    public ODXLINK getTABLEROWREF() {
        return tablerowref;
    }

    public void setTABLEROWREF(ODXLINK value) {
        this.tablerowref = value;
    }

}
