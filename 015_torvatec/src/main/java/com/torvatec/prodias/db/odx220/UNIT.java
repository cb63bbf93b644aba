package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlType;

/**
 * UNIT
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UNIT", propOrder = {"shortname", "longname", "desc", "displayname", "factorsitounit", "offsetsitounit", "physicaldimensionref"})
public class UNIT {

    @XmlElement(name = "SHORT-NAME")
    protected String shortname;

    @XmlElement(name = "LONG-NAME")
    protected TEXT longname;

    @XmlElement(name = "DESC")
    protected DESCRIPTION desc;

    @XmlElement(name = "DISPLAY-NAME")
    protected String displayname;

    @XmlElement(name = "FACTOR-SI-TO-UNIT")
    protected Double factorsitounit;

    @XmlElement(name = "OFFSET-SI-TO-UNIT")
    protected Double offsetsitounit;

    @XmlElement(name = "PHYSICAL-DIMENSION-REF")
    protected ODXLINK physicaldimensionref;

    @XmlAttribute(name = "ID")
    @XmlID
    protected String id;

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

    public String getDISPLAYNAME() {
        return displayname;
    }

    public void setDISPLAYNAME(String value) {
        this.displayname = value;
    }

    public Double getFACTORSITOUNIT() {
        return factorsitounit;
    }

    public void setFACTORSITOUNIT(Double value) {
        this.factorsitounit = value;
    }

    public Double getOFFSETSITOUNIT() {
        return offsetsitounit;
    }

    public void setOFFSETSITOUNIT(Double value) {
        this.offsetsitounit = value;
    }

    public ODXLINK getPHYSICALDIMENSIONREF() {
        return physicaldimensionref;
    }

    public void setPHYSICALDIMENSIONREF(ODXLINK value) {
        this.physicaldimensionref = value;
    }

    public String getID() {
        return id;
    }

    public void setID(String value) {
        this.id = value;
    }

    public String getOID() {
        return oid;
    }

    public void setOID(String value) {
        this.oid = value;
    }
}
