package com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec;

import javax.xml.bind.annotation.XmlElement;

/**
 * Generated type of the SWL-SEC interface (JSON names in the element annotations).
 */
public class VINPermission {

    @XmlElement(name = "VIN")
    protected String vin;
    @XmlElement(name = "Access")
    protected Boolean access;

    public String getVin() {
        return vin;
    }

    public void setVin(String value) {
        this.vin = value;
    }

    public Boolean isAccess() {
        return access;
    }

    public void setAccess(Boolean value) {
        this.access = value;
    }
}
