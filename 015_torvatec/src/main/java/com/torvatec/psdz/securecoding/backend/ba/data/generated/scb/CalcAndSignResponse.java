package com.torvatec.psdz.securecoding.backend.ba.data.generated.scb;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlElement;

/**
 * Generated type of the secure coding backend interface (JSON names in the element annotations).
 */
public class CalcAndSignResponse {

    @XmlElement(name = "status")
    protected ResponseStatus status;
    @XmlElement(name = "signedNcd")
    protected List<SignedNcd> signedNcd = new ArrayList<SignedNcd>();

    public ResponseStatus getStatus() {
        return status;
    }

    public void setStatus(ResponseStatus value) {
        this.status = value;
    }

    public List<SignedNcd> getSignedNcd() {
        return signedNcd;
    }
}
