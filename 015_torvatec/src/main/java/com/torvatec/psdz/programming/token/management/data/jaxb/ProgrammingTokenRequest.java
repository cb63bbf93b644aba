package com.torvatec.psdz.programming.token.management.data.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * One token of the offline token signing exchange (XML file), with the bootloader it belongs to.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ProgrammingTokenRequest", propOrder = { "btldSgbmNo", "programmingToken" })
public class ProgrammingTokenRequest {

    @XmlElement(name = "BTLD-SGBM-NO", required = true)
    protected String btldSgbmNo;
    @XmlElement(name = "ProgrammingToken", required = true)
    protected byte[] programmingToken;

    public String getBTLDSGBMNO() {
        return btldSgbmNo;
    }

    public void setBTLDSGBMNO(String value) {
        this.btldSgbmNo = value;
    }

    public byte[] getProgrammingToken() {
        return programmingToken;
    }

    public void setProgrammingToken(byte[] value) {
        this.programmingToken = value;
    }
}
