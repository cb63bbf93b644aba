package com.torvatec.esys.domain.jaxb.svt;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Every property is an XML attribute, and JAXB reads and writes the fields directly, so the
 * setters are never called during unmarshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tFingerprint")
public class TFingerprint {

	/**
	 * The three required attributes are required only in the schema sense; without schema
	 * validation a missing one just leaves its field null.
	 */
	@XmlAttribute(required = true)
    protected BigInteger timestamp;
    @XmlAttribute(required = true)
    protected String testerLocation;
    @XmlAttribute(required = true)
    protected String fingerprintFormat;
    /**
     * Optional, like the rest below: null when the attribute is absent, and a null field is left
     * out when marshalling.
     */
    @XmlAttribute
    protected BigInteger kmIncremet;
    @XmlAttribute
    protected String userIdentification;
    @XmlAttribute
    protected String testerType;
    @XmlAttribute
    protected String testerIdentification;

    /**
     * Gets the value of the timestamp property.
     * 
     * @return possible object is {@link BigInteger }
     *     
     */
    public BigInteger getTimestamp() {
        return timestamp;
    }

    /**
     * Sets the value of the timestamp property.
     * 
     * @param value allowed object is {@link BigInteger }
     *     
     */
    public void setTimestamp(BigInteger value) {
        this.timestamp = value;
    }

    /**
     * Gets the value of the testerLocation property.
     * 
     * @return possible object is {@link String }
     *     
     */
    public String getTesterLocation() {
        return testerLocation;
    }

    /**
     * Sets the value of the testerLocation property.
     * 
     * @param value allowed object is {@link String }
     *     
     */
    public void setTesterLocation(String value) {
        this.testerLocation = value;
    }

    /**
     * Gets the value of the fingerprintFormat property.
     * 
     * @return possible object is {@link String }
     *     
     */
    public String getFingerprintFormat() {
        return fingerprintFormat;
    }

    /**
     * Sets the value of the fingerprintFormat property.
     * 
     * @param value allowed object is {@link String }
     *     
     */
    public void setFingerprintFormat(String value) {
        this.fingerprintFormat = value;
    }

    /**
     * Gets the value of the kmIncremet property.
     * 
     * @return possible object is {@link BigInteger }
     *     
     */
    public BigInteger getKmIncremet() {
        return kmIncremet;
    }

    /**
     * Sets the value of the kmIncremet property.
     * 
     * @param value allowed object is {@link BigInteger }
     *     
     */
    public void setKmIncremet(BigInteger value) {
        this.kmIncremet = value;
    }

    /**
     * Gets the value of the userIdentification property.
     * 
     * @return possible object is {@link String }
     *     
     */
    public String getUserIdentification() {
        return userIdentification;
    }

    /**
     * Sets the value of the userIdentification property.
     * 
     * @param value allowed object is {@link String }
     *     
     */
    public void setUserIdentification(String value) {
        this.userIdentification = value;
    }

    /**
     * Gets the value of the testerType property.
     * 
     * @return possible object is {@link String }
     *     
     */
    public String getTesterType() {
        return testerType;
    }

    /**
     * Sets the value of the testerType property.
     * 
     * @param value allowed object is {@link String }
     *     
     */
    public void setTesterType(String value) {
        this.testerType = value;
    }

    /**
     * Gets the value of the testerIdentification property.
     * 
     * @return possible object is {@link String }
     *     
     */
    public String getTesterIdentification() {
        return testerIdentification;
    }

    /**
     * Sets the value of the testerIdentification property.
     * 
     * @param value allowed object is {@link String }
     *     
     */
    public void setTesterIdentification(String value) {
        this.testerIdentification = value;
    }
}
