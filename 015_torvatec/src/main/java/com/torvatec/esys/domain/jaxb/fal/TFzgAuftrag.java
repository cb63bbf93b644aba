package com.torvatec.esys.domain.jaxb.fal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tFzgAuftrag", propOrder = {"header", "standardFA"})
public class TFzgAuftrag {

    protected THeader header;
    protected TFzgAuftrag.StandardFA standardFA;
    @XmlAttribute(name = "version")
    protected String version;

    public THeader getHeader() {
        return header;
    }

    public void setHeader(THeader value) {
        this.header = value;
    }

    public TFzgAuftrag.StandardFA getStandardFA() {
        return standardFA;
    }

    public void setStandardFA(TFzgAuftrag.StandardFA value) {
        this.standardFA = value;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String value) {
        this.version = value;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {})
    public static class StandardFA extends TStandardFA {


    }

}
