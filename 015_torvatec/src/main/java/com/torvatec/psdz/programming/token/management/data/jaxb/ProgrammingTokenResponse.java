package com.torvatec.psdz.programming.token.management.data.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * One token of the offline token signing exchange (XML file), with the bootloader it belongs to.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ProgrammingTokenResponse", propOrder = { "btldSgbmNo", "signedProgrammingToken" })
public class ProgrammingTokenResponse {

    @XmlElement(name = "BTLD-SGBM-NO", required = true)
    protected String btldSgbmNo;
    @XmlElement(name = "SignedProgrammingToken", required = true)
    protected byte[] signedProgrammingToken;

    public String getBTLDSGBMNO() {
        return btldSgbmNo;
    }

    public void setBTLDSGBMNO(String value) {
        this.btldSgbmNo = value;
    }

    public byte[] getSignedProgrammingToken() {
        return signedProgrammingToken;
    }

    public void setSignedProgrammingToken(byte[] value) {
        this.signedProgrammingToken = value;
    }
}
