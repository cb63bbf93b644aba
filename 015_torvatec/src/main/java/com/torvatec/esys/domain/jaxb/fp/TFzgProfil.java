package com.torvatec.esys.domain.jaxb.fp;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tFzgProfil", propOrder = {"header", "standardFP"})
public class TFzgProfil {

    protected THeader header;
    protected TFzgProfil.StandardFP standardFP;
    @XmlAttribute(name = "version")
    protected String version;

    public THeader getHeader() {
        return header;
    }

    public void setHeader(THeader value) {
        this.header = value;
    }

    public TFzgProfil.StandardFP getStandardFP() {
        return standardFP;
    }

    public void setStandardFP(TFzgProfil.StandardFP value) {
        this.standardFP = value;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String value) {
        this.version = value;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {})
    public static class StandardFP extends TStandardFP {


    }

}
