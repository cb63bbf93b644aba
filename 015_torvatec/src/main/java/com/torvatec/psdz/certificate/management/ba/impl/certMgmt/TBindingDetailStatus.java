package com.torvatec.psdz.certificate.management.ba.impl.certMgmt;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for tBindingDetailStatus complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="tBindingDetailStatus">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="RoleName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="CertificateStatus" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="BindingStatus" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tBindingDetailStatus", namespace = "http://torvatec.com/2005/psdz.data.fetchEcuSecCheckingResult", propOrder = { "roleName", "certificateStatus", "bindingStatus" })
public class TBindingDetailStatus {

    // RoleName is free text and is not checked against any list of roles here.
    @XmlElement(name = "RoleName", required = true)
    protected String roleName;
    // Both statuses share the TEcuSecCheckingStatus type and are written as strings, per
    // @XmlSchemaType.
    @XmlElement(name = "CertificateStatus", required = true)
    @XmlSchemaType(name = "string")
    protected TEcuSecCheckingStatus certificateStatus;
    // Kept separate from certificateStatus, so one role can carry a certificate status and a
    // binding status that differ.
    @XmlElement(name = "BindingStatus", required = true)
    @XmlSchemaType(name = "string")
    protected TEcuSecCheckingStatus bindingStatus;

    /**
     * Gets the value of the roleName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getRoleName() {
        return roleName;
    }

    /**
     * Sets the value of the roleName property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setRoleName(String value) {
        this.roleName = value;
    }

    /**
     * Gets the value of the certificateStatus property.
     * 
     * @return possible object is {@link TEcuSecCheckingStatus }
     * 
     */
    public TEcuSecCheckingStatus getCertificateStatus() {
        return certificateStatus;
    }

    /**
     * Sets the value of the certificateStatus property.
     * 
     * @param value
     *            allowed object is {@link TEcuSecCheckingStatus }
     * 
     */
    public void setCertificateStatus(TEcuSecCheckingStatus value) {
        this.certificateStatus = value;
    }

    /**
     * Gets the value of the bindingStatus property.
     * 
     * @return possible object is {@link TEcuSecCheckingStatus }
     * 
     */
    public TEcuSecCheckingStatus getBindingStatus() {
        return bindingStatus;
    }

    /**
     * Sets the value of the bindingStatus property.
     * 
     * @param value
     *            allowed object is {@link TEcuSecCheckingStatus }
     * 
     */
    public void setBindingStatus(TEcuSecCheckingStatus value) {
        this.bindingStatus = value;
    }

}
