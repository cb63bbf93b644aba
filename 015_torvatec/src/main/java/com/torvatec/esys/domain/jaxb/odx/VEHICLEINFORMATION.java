package com.torvatec.esys.domain.jaxb.odx;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VEHICLE-INFORMATION", propOrder = {"SHORTNAME", "LONGNAME", "LOGICALLINKS"})
public class VEHICLEINFORMATION {

    @XmlElement(name = "SHORT-NAME")
    protected String SHORTNAME;
    @XmlElement(name = "LONG-NAME")
    protected TEXT LONGNAME;
    @XmlElement(name = "LOGICAL-LINKS")
    protected LOGICALLINKS LOGICALLINKS;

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

    public LOGICALLINKS getLOGICALLINKS() {
        return LOGICALLINKS;
    }

    public void setLOGICALLINKS(LOGICALLINKS value) {
        this.LOGICALLINKS = value;
    }

}
