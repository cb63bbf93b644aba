package com.torvatec.esys.domain.jaxb.odx;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FLASH", propOrder = {"SHORTNAME", "LONGNAME", "any"})
public class FLASH {

    @XmlElement(name = "SHORT-NAME")
    protected String SHORTNAME;
    @XmlElement(name = "LONG-NAME")
    protected TEXT LONGNAME;
    @XmlAnyElement
    protected List<Object> any;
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

    public List<Object> getAny() {
        if (any == null) {
            any = new ArrayList<Object>();
        }
        return this.any;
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
