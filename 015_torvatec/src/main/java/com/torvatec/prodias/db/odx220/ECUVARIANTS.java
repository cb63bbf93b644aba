package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wraps the ECU-VARIANT list. Field access means JAXB reads and writes the field directly, not
 * through the getter.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ECU-VARIANTS", propOrder = {"ecuvariant"})
public class ECUVARIANTS {

    @XmlElement(name = "ECU-VARIANT", required = true)
    protected List<ECUVARIANT> ecuvariant;

    // Never returns null. The list is live, so adding to it is how entries get marshalled.
    public List<ECUVARIANT> getECUVARIANT() {
        if (ecuvariant == null) {
            ecuvariant = new ArrayList<ECUVARIANT>();
        }
        return this.ecuvariant;
    }

}
