package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * COMPARAM-SUBSET (ODX 2.2, odx-cs): the communication parameters of one protocol layer.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "COMPARAM-SUBSET", propOrder = {"comparams", "dataobjectprops", "unitspec"})
public class COMPARAMSUBSET extends ODXCATEGORY {

    @XmlElement(name = "COMPARAMS")
    protected COMPARAMS comparams;

    @XmlElement(name = "DATA-OBJECT-PROPS")
    protected DATAOBJECTPROPS dataobjectprops;

    @XmlElement(name = "UNIT-SPEC")
    protected UNITSPEC unitspec;

    @XmlAttribute(name = "CATEGORY")
    protected String category;

    public COMPARAMS getCOMPARAMS() {
        return comparams;
    }

    public void setCOMPARAMS(COMPARAMS value) {
        this.comparams = value;
    }

    public DATAOBJECTPROPS getDATAOBJECTPROPS() {
        return dataobjectprops;
    }

    public void setDATAOBJECTPROPS(DATAOBJECTPROPS value) {
        this.dataobjectprops = value;
    }

    public UNITSPEC getUNITSPEC() {
        return unitspec;
    }

    public void setUNITSPEC(UNITSPEC value) {
        this.unitspec = value;
    }

    public String getCATEGORY() {
        return category;
    }

    public void setCATEGORY(String value) {
        this.category = value;
    }
}
