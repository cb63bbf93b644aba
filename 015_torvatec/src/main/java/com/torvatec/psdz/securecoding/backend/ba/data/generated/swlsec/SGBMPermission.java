package com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec;

import javax.xml.bind.annotation.XmlElement;

/**
 * Generated type of the SWL-SEC interface (JSON names in the element annotations).
 */
public class SGBMPermission {

    @XmlElement(name = "SGBM-NO")
    protected String sgbmNo;
    @XmlElement(name = "Access")
    protected Boolean access;

    public String getSgbmNo() {
        return sgbmNo;
    }

    public void setSgbmNo(String value) {
        this.sgbmNo = value;
    }

    public Boolean isAccess() {
        return access;
    }

    public void setAccess(Boolean value) {
        this.access = value;
    }
}
