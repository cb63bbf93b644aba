package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 *     Functional class security data
 *     ==============================
 *     Used to add miscellaneous secrcurity infos
 *     to a functional class
 *   
 * 
 * <p>Java-Klasse für SECURITY complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="SECURITY">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="SECURITY-METHOD" type="{}SECURITY-METHOD" minOccurs="0"/>
 *         &lt;element name="FW-SIGNATURE" type="{}FW-SIGNATURE" minOccurs="0"/>
 *         &lt;element name="FW-CHECKSUM" type="{}FW-CHECKSUM" minOccurs="0"/>
 *         &lt;element name="VALIDITY-FOR" type="{}VALIDITY-FOR" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SECURITY", propOrder = {
    "securitymethod",
    "fwsignature",
    "fwchecksum",
    "validityfor"
})
public class SECURITY {

    // Every child is optional, so all four may be null; with all of them null the object marshals
    // to an empty SECURITY element. Output order SECURITY-METHOD, FW-SIGNATURE, FW-CHECKSUM,
    // VALIDITY-FOR comes from propOrder, not field order, and JAXB reads these fields directly
    // without calling the accessors.
    @XmlElement(name = "SECURITY-METHOD")
    protected SECURITYMETHOD securitymethod;
    @XmlElement(name = "FW-SIGNATURE")
    protected FWSIGNATURE fwsignature;
    @XmlElement(name = "FW-CHECKSUM")
    protected FWCHECKSUM fwchecksum;
    @XmlElement(name = "VALIDITY-FOR")
    protected VALIDITYFOR validityfor;

    /**
     * Ruft den Wert der securitymethod-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link SECURITYMETHOD }
     *     
     */
    public SECURITYMETHOD getSECURITYMETHOD() {
        return securitymethod;
    }

    /**
     * Legt den Wert der securitymethod-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link SECURITYMETHOD }
     *     
     */
    public void setSECURITYMETHOD(SECURITYMETHOD value) {
        // Setting null removes the element from the next marshalled output; the same holds for the
        // other setters in this class.
        this.securitymethod = value;
    }

    /**
     * Ruft den Wert der fwsignature-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link FWSIGNATURE }
     *     
     */
    public FWSIGNATURE getFWSIGNATURE() {
        return fwsignature;
    }

    /**
     * Legt den Wert der fwsignature-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link FWSIGNATURE }
     *     
     */
    public void setFWSIGNATURE(FWSIGNATURE value) {
        this.fwsignature = value;
    }

    /**
     * Ruft den Wert der fwchecksum-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link FWCHECKSUM }
     *     
     */
    public FWCHECKSUM getFWCHECKSUM() {
        return fwchecksum;
    }

    /**
     * Legt den Wert der fwchecksum-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link FWCHECKSUM }
     *     
     */
    public void setFWCHECKSUM(FWCHECKSUM value) {
        this.fwchecksum = value;
    }

    /**
     * Ruft den Wert der validityfor-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link VALIDITYFOR }
     *     
     */
    public VALIDITYFOR getVALIDITYFOR() {
        return validityfor;
    }

    /**
     * Legt den Wert der validityfor-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link VALIDITYFOR }
     *     
     */
    public void setVALIDITYFOR(VALIDITYFOR value) {
        this.validityfor = value;
    }

}
