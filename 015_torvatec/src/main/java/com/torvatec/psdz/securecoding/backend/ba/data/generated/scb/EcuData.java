package com.torvatec.psdz.securecoding.backend.ba.data.generated.scb;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlElement;

/**
 * Generated type of the secure coding backend interface (JSON names in the element annotations).
 */
public class EcuData {

    @XmlElement(name = "BTLD-SGBM-NO")
    protected String btldSgbmNo;
    @XmlElement(name = "CAFD-SGBM-ID")
    protected List<String> cafdSgbmId = new ArrayList<String>();

    public String getBTLDSGBMNO() {
        return btldSgbmNo;
    }

    public void setBTLDSGBMNO(String value) {
        this.btldSgbmNo = value;
    }

    public List<String> getCAFDSGBMID() {
        return cafdSgbmId;
    }
}
