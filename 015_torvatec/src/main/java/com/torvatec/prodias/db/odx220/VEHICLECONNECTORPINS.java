package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VEHICLE-CONNECTOR-PINS", propOrder = {
    "vehicleconnectorpin"
})
public class VEHICLECONNECTORPINS {

    @XmlElement(name = "VEHICLE-CONNECTOR-PIN", required = true)
    protected List<VEHICLECONNECTORPIN> vehicleconnectorpin;

    // Returns the live backing list, created empty on first call; with no setter, pins are added
    // through it.
    public List<VEHICLECONNECTORPIN> getVEHICLECONNECTORPIN() {
        if (vehicleconnectorpin == null) {
            vehicleconnectorpin = new ArrayList<VEHICLECONNECTORPIN>();
        }
        return this.vehicleconnectorpin;
    }

}
