package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UNIT-REFS", propOrder = {
    "unitref"
})
public class UNITREFS {

    @XmlElement(name = "UNIT-REF", required = true)
    protected List<ODXLINK> unitref;

    // Creates the list on first access, so it is never null; edits to the returned list change
    // this object.
    public List<ODXLINK> getUNITREF() {
        if (unitref == null) {
            unitref = new ArrayList<ODXLINK>();
        }
        return this.unitref;
    }

}
