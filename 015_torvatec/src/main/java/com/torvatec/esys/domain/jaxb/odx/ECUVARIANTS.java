package com.torvatec.esys.domain.jaxb.odx;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ECU-VARIANTS", propOrder = {"ECUVARIANT"})
public class ECUVARIANTS {

    @XmlElement(name = "ECU-VARIANT")
    protected List<ECUVARIANT> ECUVARIANT;

    public List<ECUVARIANT> getECUVARIANT() {
        if (ECUVARIANT == null) {
            ECUVARIANT = new ArrayList<ECUVARIANT>();
        }
        return this.ECUVARIANT;
    }

}
