package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/// <summary>
/// A list of supported dynamic IDs
/// A container SUPPORTED-DYN-IDS containing SUPPORTED-DYN-ID elements
/// </summary>
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SUPPORTED-DYN-IDS", propOrder = {
    "supporteddynid"
})
public class SUPPORTEDDYNIDS {

    @XmlElement(name = "SUPPORTED-DYN-ID", required = true)
    protected List<SUPPORTEDDYNID> supporteddynid;

    /// <summary>
    /// Gets the supported dynamic ids.
    /// Used to access SUPPORTED-DYN-ID values
    /// This is mandatory value
    /// </summary>
    public List<SUPPORTEDDYNID> getSUPPORTEDDYNID() {
        // The list is created on first access and returned live, so SUPPORTED-DYN-ID entries are
        // added or removed on it directly; no setter exists.
        if (supporteddynid == null) {
            supporteddynid = new ArrayList<SUPPORTEDDYNID>();
        }
        return this.supporteddynid;
    }

}
