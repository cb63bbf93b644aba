package com.torvatec.psdz.securecoding.backend.ba.data.generated.scb;

import javax.xml.bind.annotation.XmlElement;

/**
 * Generated type of the secure coding backend interface (JSON names in the element annotations).
 */
public class SignedNcd {

    @XmlElement(name = "BTLD-SGBM-NO")
    protected String btldSgbmNo;
    @XmlElement(name = "CAFD-SGBM-ID")
    protected String cafdSgbmId;
    @XmlElement(name = "ncd")
    protected byte[] ncd;
    @XmlElement(name = "status")
    protected ResponseStatus status;

    public String getBTLDSGBMNO() {
        return btldSgbmNo;
    }

    public void setBTLDSGBMNO(String value) {
        this.btldSgbmNo = value;
    }

    public String getCAFDSGBMID() {
        return cafdSgbmId;
    }

    public void setCAFDSGBMID(String value) {
        this.cafdSgbmId = value;
    }

    public byte[] getNcd() {
        return ncd;
    }

    public void setNcd(byte[] value) {
        this.ncd = value;
    }

    public ResponseStatus getStatus() {
        return status;
    }

    public void setStatus(ResponseStatus value) {
        this.status = value;
    }
}
