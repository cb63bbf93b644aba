package com.torvatec.esys.domain.jaxb.odx;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BASE-VARIANTS", propOrder = {"BASEVARIANT"})
public class BASEVARIANTS {

    @XmlElement(name = "BASE-VARIANT")
    protected List<BASEVARIANT> BASEVARIANT;

    public List<BASEVARIANT> getBASEVARIANT() {
        if (BASEVARIANT == null) {
            BASEVARIANT = new ArrayList<BASEVARIANT>();
        }
        return this.BASEVARIANT;
    }

}
