package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/// <summary>
/// A list of static fields.
/// A container STATIC-FIELDS containing STATIC-FIELD elements
/// </summary>
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "STATIC-FIELDS", propOrder = {
    "staticfield"
})
public class STATICFIELDS {

    @XmlElement(name = "STATIC-FIELD", required = true)
    protected List<STATICFIELD> staticfield;

    /// <summary>
    /// Gets the static fields.
    /// Used to access STATIC-FIELD values.
    /// This is mandatory value
    /// </summary>
    public List<STATICFIELD> getSTATICFIELD() {
        // The list is created on first access and returned live, so callers add or remove
        // STATIC-FIELD entries on it directly; there is no setter.
        if (staticfield == null) {
            staticfield = new ArrayList<STATICFIELD>();
        }
        return this.staticfield;
    }

}
