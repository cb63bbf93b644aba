package com.torvatec.psdz.securecoding.backend.ba.data.generated.scb;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlElement;

/**
 * Generated type of the secure coding backend interface (JSON names in the element annotations).
 */
public class CalcRequest {

    @XmlElement(name = "FA")
    protected byte[] fa;
    @XmlElement(name = "ecuData")
    protected List<EcuData> ecuData = new ArrayList<EcuData>();
    @XmlElement(name = "testerNo")
    protected String testerNo;

    public byte[] getFA() {
        return fa;
    }

    public void setFA(byte[] value) {
        this.fa = value;
    }

    public List<EcuData> getEcuData() {
        return ecuData;
    }

    public String getTesterNo() {
        return testerNo;
    }

    public void setTesterNo(String value) {
        this.testerNo = value;
    }
}
