package com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec;

import javax.xml.bind.annotation.XmlElement;

/**
 * Generated type of the SWL-SEC interface (JSON names in the element annotations).
 */
public class NCDRequest {

    @XmlElement(name = "BTLD-SGBM-NO")
    protected String btldSgbmNo;
    @XmlElement(name = "CAFD-SGBM-ID")
    protected String cafdSgbmId;
    @XmlElement(name = "NCDHash")
    protected byte[] ncdHash;
    @XmlElement(name = "CPS")
    protected byte[] cps;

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

    public byte[] getNCDHash() {
        return ncdHash;
    }

    public void setNCDHash(byte[] value) {
        this.ncdHash = value;
    }

    public byte[] getCPS() {
        return cps;
    }

    public void setCPS(byte[] value) {
        this.cps = value;
    }
}
