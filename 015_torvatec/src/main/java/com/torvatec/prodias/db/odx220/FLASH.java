package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * ECU-MEMS and ECU-MEM-CONNECTORS are optional and are written in that order after the inherited
 * ODXCATEGORY content. A null field means the element is absent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FLASH", propOrder = {"ecumems", "ecumemconnectors"})
public class FLASH
        extends ODXCATEGORY {

    @XmlElement(name = "ECU-MEMS")
    protected ECUMEMS ecumems;
    @XmlElement(name = "ECU-MEM-CONNECTORS")
    protected ECUMEMCONNECTORS ecumemconnectors;

    public ECUMEMS getECUMEMS() {
        return ecumems;
    }

    public void setECUMEMS(ECUMEMS value) {
        this.ecumems = value;
    }

    public ECUMEMCONNECTORS getECUMEMCONNECTORS() {
        return ecumemconnectors;
    }

    public void setECUMEMCONNECTORS(ECUMEMCONNECTORS value) {
        this.ecumemconnectors = value;
    }
}
