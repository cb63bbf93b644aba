/*
 * Binds the ncd root element: five required text children (userData, structHash, cafId, cps and
 * signature), written in that order, plus the required version and codingArea attributes. Each
 * child stays a String, so any encoding inside it passes through untouched. ObjectFactory in the
 * same package supplies new instances to JAXB.
 */
package com.torvatec.psdz.coding.coding3.ba.impl.ncd3;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The empty type name makes this an anonymous type, so ncd exists only as this root element and
 * not as a reusable schema type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "userData", "structHash", "cafId", "cps", "signature"
})
@XmlRootElement(name = "ncd")
public class Ncd {

    @XmlElement(required = true)
    protected String userData;
    @XmlElement(required = true)
    protected String structHash;
    @XmlElement(required = true)
    protected String cafId;
    @XmlElement(required = true)
    protected String cps;
    @XmlElement(required = true)
    protected String signature;
    @XmlAttribute(name = "version", required = true)
    protected String version;
    // BigInteger, so a coding area of any size is read without overflow.
    @XmlAttribute(name = "codingArea", required = true)
    protected BigInteger codingArea;

    public String getUserData() {
        return userData;
    }

    public void setUserData(String value) {
        userData = value;
    }

    public String getStructHash() {
        return structHash;
    }

    public void setStructHash(String value) {
        structHash = value;
    }

    public String getCafId() {
        return cafId;
    }

    public void setCafId(String value) {
        cafId = value;
    }

    public String getCps() {
        return cps;
    }

    public void setCps(String value) {
        cps = value;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String value) {
        signature = value;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String value) {
        version = value;
    }

    public BigInteger getCodingArea() {
        return codingArea;
    }

    public void setCodingArea(BigInteger value) {
        codingArea = value;
    }

}
