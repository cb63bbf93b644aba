package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VEHICLE-CONNECTORS", propOrder = {
    "vehicleconnector"
})
public class VEHICLECONNECTORS {

    @XmlElement(name = "VEHICLE-CONNECTOR", required = true)
    protected List<VEHICLECONNECTOR> vehicleconnector;

    // Never null; the list is created once and returned directly, so entries added here are
    // written as VEHICLE-CONNECTOR elements in list order.
    public List<VEHICLECONNECTOR> getVEHICLECONNECTOR() {
        if (vehicleconnector == null) {
            vehicleconnector = new ArrayList<VEHICLECONNECTOR>();
        }
        return this.vehicleconnector;
    }

}
