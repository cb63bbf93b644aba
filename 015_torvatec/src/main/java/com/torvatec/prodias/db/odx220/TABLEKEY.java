package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;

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
    "rest"
})
public class TABLEKEY extends POSITIONABLEPARAM {

    // TABLE-REF or TABLE-SNREF, then optionally TABLE-ROW-REF or TABLE-ROW-SNREF, each wrapped in
    // a JAXBElement whose name tells which one it is.
    @XmlElementRefs({
        @XmlElementRef(name = "TABLE-REF", type = JAXBElement.class),
        @XmlElementRef(name = "TABLE-SNREF", type = JAXBElement.class),
        @XmlElementRef(name = "TABLE-ROW-REF", type = JAXBElement.class),
        @XmlElementRef(name = "TABLE-ROW-SNREF", type = JAXBElement.class)
    })
    protected List<JAXBElement<?>> rest;
    @XmlAttribute(name = "ID", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;

    public List<JAXBElement<?>> getRest() {
        if (rest == null) {
            rest = new ArrayList<JAXBElement<?>>();
        }
        return this.rest;
    }

    public String getID() {
        return id;
    }

    public void setID(String value) {
        this.id = value;
    }
}
