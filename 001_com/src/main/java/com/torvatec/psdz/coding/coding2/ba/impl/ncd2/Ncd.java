package com.torvatec.psdz.coding.coding2.ba.impl.ncd2;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "userData",
    "cafId",
    "cps",
    "signature"
})
@XmlRootElement(name = "ncd", namespace = "")
public class Ncd {

    // The root element and all of its children are in no namespace, unlike the other types in this
    // package. The four children must appear in the order userData, cafId, cps, signature.
    @XmlElement(namespace = "", required = true)
    protected String userData;
    @XmlElement(namespace = "", required = true)
    protected String cafId;
    @XmlElement(namespace = "", required = true)
    protected String cps;
    // This is plain text, unlike the structured XML Signature element of the header type. Nothing
    // in this class checks its content.
    @XmlElement(namespace = "", required = true)
    protected String signature;
    // Required attribute with no default, so the getter returns null when it is absent.
    @XmlAttribute(name = "version", required = true)
    protected String version;
    // BigInteger accepts integers of any size. An absent attribute leaves it null, because only
    // schema validation enforces its presence.
    @XmlAttribute(name = "codingArea", required = true)
    protected BigInteger codingArea;

    /**
     * Ruft den Wert der userData-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUserData() {
        return userData;
    }

    /**
     * Legt den Wert der userData-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUserData(String value) {
        this.userData = value;
    }

    /**
     * Ruft den Wert der cafId-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCafId() {
        return cafId;
    }

    /**
     * Legt den Wert der cafId-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCafId(String value) {
        this.cafId = value;
    }

    /**
     * Ruft den Wert der cps-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCps() {
        return cps;
    }

    /**
     * Legt den Wert der cps-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCps(String value) {
        this.cps = value;
    }

    /**
     * Ruft den Wert der signature-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSignature() {
        return signature;
    }

    /**
     * Legt den Wert der signature-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSignature(String value) {
        this.signature = value;
    }

    /**
     * Ruft den Wert der version-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVersion() {
        return version;
    }

    /**
     * Legt den Wert der version-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVersion(String value) {
        this.version = value;
    }

    /**
     * Ruft den Wert der codingArea-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getCodingArea() {
        return codingArea;
    }

    /**
     * Legt den Wert der codingArea-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setCodingArea(BigInteger value) {
        this.codingArea = value;
    }

}
