package com.torvatec.esys.domain.jaxb.odx;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DIAG-LAYER-CONTAINER", propOrder = {"SHORTNAME", "LONGNAME", "BASEVARIANTS", "ECUVARIANTS", "ECUSHAREDDATAS", "FUNCTIONALGROUPS"})
public class DIAGLAYERCONTAINER {

    @XmlElement(name = "SHORT-NAME")
    protected String SHORTNAME;
    @XmlElement(name = "LONG-NAME")
    protected TEXT LONGNAME;
    @XmlElement(name = "BASE-VARIANTS")
    protected BASEVARIANTS BASEVARIANTS;
    @XmlElement(name = "ECU-VARIANTS")
    protected ECUVARIANTS ECUVARIANTS;
    @XmlElement(name = "ECU-SHARED-DATAS")
    protected ECUSHAREDDATAS ECUSHAREDDATAS;
    @XmlElement(name = "FUNCTIONAL-GROUPS")
    protected FUNCTIONALGROUPS FUNCTIONALGROUPS;
    @XmlAttribute(name = "ID")
    protected String ID;
    @XmlAttribute(name = "OID")
    protected String OID;

    public String getSHORTNAME() {
        return SHORTNAME;
    }

    public void setSHORTNAME(String value) {
        this.SHORTNAME = value;
    }

    public TEXT getLONGNAME() {
        return LONGNAME;
    }

    public void setLONGNAME(TEXT value) {
        this.LONGNAME = value;
    }

    public BASEVARIANTS getBASEVARIANTS() {
        return BASEVARIANTS;
    }

    public void setBASEVARIANTS(BASEVARIANTS value) {
        this.BASEVARIANTS = value;
    }

    public ECUVARIANTS getECUVARIANTS() {
        return ECUVARIANTS;
    }

    public void setECUVARIANTS(ECUVARIANTS value) {
        this.ECUVARIANTS = value;
    }

    public ECUSHAREDDATAS getECUSHAREDDATAS() {
        return ECUSHAREDDATAS;
    }

    public void setECUSHAREDDATAS(ECUSHAREDDATAS value) {
        this.ECUSHAREDDATAS = value;
    }

    public FUNCTIONALGROUPS getFUNCTIONALGROUPS() {
        return FUNCTIONALGROUPS;
    }

    public void setFUNCTIONALGROUPS(FUNCTIONALGROUPS value) {
        this.FUNCTIONALGROUPS = value;
    }

    public String getID() {
        return ID;
    }

    public void setID(String value) {
        this.ID = value;
    }

    public String getOID() {
        return OID;
    }

    public void setOID(String value) {
        this.OID = value;
    }

}
