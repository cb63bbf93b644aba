package com.torvatec.prodias.db.odx201;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/// <summary>
/// A table key
/// Defines a key parameter referencing a table or a table row
/// </summary>
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TABLE-KEY", propOrder = {
    "tableref",
    "tablerowref"
})
public class TABLEKEY extends POSITIONABLEPARAM {

    // TABLE-REF and TABLE-ROW-REF are both optional; nothing here requires one of them or prevents
    // both.
    @XmlElement(name = "TABLE-REF")
    protected ODXLINK tableref;
    @XmlElement(name = "TABLE-ROW-REF")
    protected ODXLINK tablerowref;
    // @XmlID makes this value a target for ID references in the same document;
    // CollapsedStringAdapter trims and collapses inner whitespace, so " k  1 " becomes "k 1".
    @XmlAttribute(name = "ID", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;

    /// <summary>
    /// Gets a table.
    /// Used to access TABLEKEY TABLE-REF value.
    /// This is optional value
    /// </summary>
    public ODXLINK getTABLEREF() {
        return tableref;
    }

    public void setTABLEREF(ODXLINK value) {
        this.tableref = value;
    }

    /// <summary>
    /// Gets a table row.
    /// Used to access TABLEKEY TABLE-ROW-REF value.
    /// This is optional value
    /// </summary>
    public ODXLINK getTABLEROWREF() {
        return tablerowref;
    }

    public void setTABLEROWREF(ODXLINK value) {
        this.tablerowref = value;
    }

    /// <summary>
    /// Gets an id.
    /// Used to access ID attribute.
    /// This is mandatory attribute
    /// </summary>
    public String getID() {
        return id;
    }

    public void setID(String value) {
        this.id = value;
    }

}
