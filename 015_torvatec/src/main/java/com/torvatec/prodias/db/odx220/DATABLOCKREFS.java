package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Holds DATABLOCK-REF links as ODXLINK entries, in document order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DATABLOCK-REFS", propOrder = {
        "datablockref"
})
public class DATABLOCKREFS {

    @XmlElement(name = "DATABLOCK-REF", required = true)
    protected List<ODXLINK> datablockref;

    public List<ODXLINK> getDATABLOCKREF() {
        // Created on first call, so the getter never returns null.
        if (datablockref == null) {
            datablockref = new ArrayList<>();
        }
        return this.datablockref;
    }

}
