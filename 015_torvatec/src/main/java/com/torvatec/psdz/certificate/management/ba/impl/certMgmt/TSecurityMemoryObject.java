package com.torvatec.psdz.certificate.management.ba.impl.certMgmt;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tSecurityMemoryObject", namespace = "http://torvatec.com/2005/psdz.data.securityMemoryObject", propOrder = {
    "ecuIdentifier",
    "serializedCertificate",
    "securityType",
    "source"
})
public class TSecurityMemoryObject {

    @XmlElement(name = "EcuIdentifier", required = true)
    protected TECUIdentifier ecuIdentifier;
    @XmlElement(name = "SerializedCertificate", required = true)
    protected String serializedCertificate;
    @XmlElement(name = "SecurityType", required = true)
    @XmlSchemaType(name = "string")
    protected TSecurityMemoryObjectType securityType;
    @XmlElement(name = "Source", required = true)
    @XmlSchemaType(name = "string")
    protected TSecurityMemorySourceType source;

    /**
     * Gets the value of the ecuIdentifier property.
     * 
     * @return
     *     possible object is
     *     {@link TECUIdentifier }
     *     
     */
    public TECUIdentifier getEcuIdentifier() {
        return ecuIdentifier;
    }

    /**
     * Sets the value of the ecuIdentifier property.
     * 
     * @param value
     *     allowed object is
     *     {@link TECUIdentifier }
     *     
     */
    public void setEcuIdentifier(TECUIdentifier value) {
        this.ecuIdentifier = value;
    }

    /**
     * Gets the value of the serializedCertificate property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSerializedCertificate() {
        return serializedCertificate;
    }

    /**
     * Sets the value of the serializedCertificate property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSerializedCertificate(String value) {
        this.serializedCertificate = value;
    }

    /**
     * Gets the value of the securityType property.
     * 
     * @return
     *     possible object is
     *     {@link TSecurityMemoryObjectType }
     *     
     */
    public TSecurityMemoryObjectType getSecurityType() {
        return securityType;
    }

    /**
     * Sets the value of the securityType property.
     * 
     * @param value
     *     allowed object is
     *     {@link TSecurityMemoryObjectType }
     *     
     */
    public void setSecurityType(TSecurityMemoryObjectType value) {
        this.securityType = value;
    }

    /**
     * Gets the value of the source property.
     * 
     * @return
     *     possible object is
     *     {@link TSecurityMemorySourceType }
     *     
     */
    public TSecurityMemorySourceType getSource() {
        return source;
    }

    /**
     * Sets the value of the source property.
     * 
     * @param value
     *     allowed object is
     *     {@link TSecurityMemorySourceType }
     *     
     */
    public void setSource(TSecurityMemorySourceType value) {
        this.source = value;
    }

}
