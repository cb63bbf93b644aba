package com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec;

import javax.xml.bind.annotation.XmlElement;

/**
 * Generated type of the SWL-SEC interface (JSON names in the element annotations).
 */
public class CheckSwlSecurityPermissionRequest {

    @XmlElement(name = "SGBMList")
    protected SGBMList sgbmList;
    @XmlElement(name = "VINList")
    protected VINList vinList;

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
