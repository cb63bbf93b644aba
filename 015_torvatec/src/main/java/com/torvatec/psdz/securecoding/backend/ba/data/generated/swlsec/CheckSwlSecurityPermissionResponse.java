package com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Generated type of the SWL-SEC interface (JSON names in the element annotations).
 */
public class CheckSwlSecurityPermissionResponse {

    @XmlElement(name = "Status")
    protected Status status;
    @XmlElement(name = "ESTRole")
    protected ESTRole estRole;
    @XmlElement(name = "Validity")
    protected XMLGregorianCalendar validity;
    @XmlElement(name = "TLID")
    protected String tlid;
    @XmlElement(name = "SGBMList")
    protected SGBMList sgbmList;
    @XmlElement(name = "VINList")
    protected VINList vinList;

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status value) {
        this.status = value;
    }

    public ESTRole getESTRole() {
        return estRole;
    }

    public void setESTRole(ESTRole value) {
        this.estRole = value;
    }

    public XMLGregorianCalendar getValidity() {
        return validity;
    }

    public void setValidity(XMLGregorianCalendar value) {
        this.validity = value;
    }

    public String getTLID() {
        return tlid;
    }

    public void setTLID(String value) {
        this.tlid = value;
    }

    public SGBMList getSGBMList() {
        return sgbmList;
    }

    public void setSGBMList(SGBMList value) {
        this.sgbmList = value;
    }

    public VINList getVINList() {
        return vinList;
    }

    public void setVINList(VINList value) {
        this.vinList = value;
    }
}
