package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VEHICLE-CONNECTOR-PIN-REFS", propOrder = {
    "vehicleconnectorpinref"
})
public class VEHICLECONNECTORPINREFS {

    @XmlElement(name = "VEHICLE-CONNECTOR-PIN-REF", required = true)
    protected List<ODXLINK> vehicleconnectorpinref;

    // Created on first access and never null; each entry is a pin link, and edits to the returned
    // list change this object.
    public List<ODXLINK> getVEHICLECONNECTORPINREF() {
        if (vehicleconnectorpinref == null) {
            vehicleconnectorpinref = new ArrayList<ODXLINK>();
        }
        return this.vehicleconnectorpinref;
    }

}
