package com.torvatec.esys.domain.jaxb.odx;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VEHICLE-INFORMATIONS", propOrder = {"VEHICLEINFORMATION"})
public class VEHICLEINFORMATIONS {

    @XmlElement(name = "VEHICLE-INFORMATION")
    protected List<VEHICLEINFORMATION> VEHICLEINFORMATION;

    public List<VEHICLEINFORMATION> getVEHICLEINFORMATION() {
        if (VEHICLEINFORMATION == null) {
            VEHICLEINFORMATION = new ArrayList<VEHICLEINFORMATION>();
        }
        return this.VEHICLEINFORMATION;
    }

}
