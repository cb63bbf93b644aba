package com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec;

import javax.xml.bind.annotation.XmlElement;

/**
 * Generated type of the SWL-SEC interface (JSON names in the element annotations).
 */
public class NCDResponse {

    @XmlElement(name = "BTLD-SGBM-NO")
    protected String btldSgbmNo;
    @XmlElement(name = "CAFD-SGBM-ID")
    protected String cafdSgbmId;
    @XmlElement(name = "Signature")
    protected byte[] signature;
    @XmlElement(name = "CPS")
    protected byte[] cps;
    @XmlElement(name = "KeyAlgorithm")
    protected KeyAlgorithm keyAlgorithm;
    @XmlElement(name = "DigestAlgorithm")
    protected DigestAlgorithm digestAlgorithm;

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

    public byte[] getSignature() {
        return signature;
    }

    public void setSignature(byte[] value) {
        this.signature = value;
    }

    public byte[] getCPS() {
        return cps;
    }

    public void setCPS(byte[] value) {
        this.cps = value;
    }

    public KeyAlgorithm getKeyAlgorithm() {
        return keyAlgorithm;
    }

    public void setKeyAlgorithm(KeyAlgorithm value) {
        this.keyAlgorithm = value;
    }

    public DigestAlgorithm getDigestAlgorithm() {
        return digestAlgorithm;
    }

    public void setDigestAlgorithm(DigestAlgorithm value) {
        this.digestAlgorithm = value;
    }
}
