package com.torvatec.psdz.certificate.management.ba.impl.certMgmt;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * One keypack entry, identified by basevariant and key id, with its status. The three elements are
 * written in propOrder sequence.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tKeypackDetailStatus", namespace = "http://torvatec.com/2005/psdz.data.fetchEcuSecCheckingResult", propOrder = {
    "basevariant",
    "status",
    "keyId"
})
public class TKeypackDetailStatus {

    // All three elements are marked required, but the setters accept null and nothing here
    // enforces presence.
    @XmlElement(name = "Basevariant", required = true)
    protected String basevariant;
    // This uses the same status enum as the response summaries, so its XML text follows that
    // enum's values, for example "WRONG_VIN17".
    @XmlElement(name = "Status", required = true)
    @XmlSchemaType(name = "string")
    protected TEcuSecCheckingStatus status;
    // The key id is kept as plain text. No parsing or format check happens in this class.
    @XmlElement(name = "KeyId", required = true)
    protected String keyId;

    /**
     * Gets the value of the basevariant property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBasevariant() {
        return basevariant;
    }

    /**
     * Sets the value of the basevariant property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBasevariant(String value) {
        this.basevariant = value;
    }

    /**
     * Gets the value of the status property.
     * 
     * @return
     *     possible object is
     *     {@link TEcuSecCheckingStatus }
     *     
     */
    public TEcuSecCheckingStatus getStatus() {
        return status;
    }

    /**
     * Sets the value of the status property.
     * 
     * @param value
     *     allowed object is
     *     {@link TEcuSecCheckingStatus }
     *     
     */
    public void setStatus(TEcuSecCheckingStatus value) {
        this.status = value;
    }

    /**
     * Gets the value of the keyId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getKeyId() {
        return keyId;
    }

    /**
     * Sets the value of the keyId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setKeyId(String value) {
        this.keyId = value;
    }

}
