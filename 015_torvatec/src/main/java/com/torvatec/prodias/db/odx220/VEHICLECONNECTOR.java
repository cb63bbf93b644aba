package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access binds the fields directly; propOrder writes SHORT-NAME, LONG-NAME, DESC, then
 * VEHICLE-CONNECTOR-PINS.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VEHICLE-CONNECTOR", propOrder = {
    "shortname",
    "longname",
    "desc",
    "vehicleconnectorpins"
})
public class VEHICLECONNECTOR {

    // SHORT-NAME is required by the schema, but without validation a missing one only leaves null
    // here.
    @XmlElement(name = "SHORT-NAME", required = true)
    protected String shortname;
    @XmlElement(name = "LONG-NAME")
    protected TEXT longname;
    @XmlElement(name = "DESC")
    protected DESCRIPTION desc;
    // Optional pin container; a null value leaves the element out, while an empty one writes it
    // empty.
    @XmlElement(name = "VEHICLE-CONNECTOR-PINS")
    protected VEHICLECONNECTORPINS vehicleconnectorpins;
    @XmlAttribute(name = "OID")
    protected String oid;

    public String getSHORTNAME() {
        return shortname;
    }

    public void setSHORTNAME(String value) {
        this.shortname = value;
    }

    public TEXT getLONGNAME() {
        return longname;
    }

    public void setLONGNAME(TEXT value) {
        this.longname = value;
    }

    public DESCRIPTION getDESC() {
        return desc;
    }

    public void setDESC(DESCRIPTION value) {
        this.desc = value;
    }

    public VEHICLECONNECTORPINS getVEHICLECONNECTORPINS() {
        return vehicleconnectorpins;
    }

    public void setVEHICLECONNECTORPINS(VEHICLECONNECTORPINS value) {
        this.vehicleconnectorpins = value;
    }

    public String getOID() {
        return oid;
    }

    public void setOID(String value) {
        this.oid = value;
    }

}
