package com.torvatec.psdz.certificate.management.ba.impl.certMgmt;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * Every property name in propOrder must match a field here. Renaming a field without updating this
 * list makes the JAXB context fail to build.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tEcuSecCheckingResponse", namespace = "http://torvatec.com/2005/psdz.data.fetchEcuSecCheckingResult", propOrder = {
    "ecuIdentifier",
    "certificateStatus",
    "bindingStatus",
    "otherBindingStatus",
    "onlineCertificateStatus",
    "onlineBindingStatus",
    "keypackStatus",
    "bindingDetailStatus",
    "otherBindingDetailStatus",
    "onlineBindingDetailStatus",
    "keypackDetailStatus",
    "servicePack"
})
public class TEcuSecCheckingResponse {

    @XmlElement(name = "EcuIdentifier", required = true)
    protected TECUIdentifier ecuIdentifier;
    // Each status is written as its enum's XML text, not its Java name. For example, WRONG_VIN_17
    // is written as "WRONG_VIN17".
    @XmlElement(name = "CertificateStatus", required = true)
    @XmlSchemaType(name = "string")
    protected TEcuSecCheckingStatus certificateStatus;
    @XmlElement(name = "BindingStatus", required = true)
    @XmlSchemaType(name = "string")
    protected TEcuSecCheckingStatus bindingStatus;
    // This is a single summary value. The per-entry results are in otherBindingDetailStatus, whose
    // entries also carry a role name.
    @XmlElement(name = "OtherBindingStatus", required = true)
    @XmlSchemaType(name = "string")
    protected TEcuSecCheckingStatus otherBindingStatus;
    @XmlElement(name = "OnlineCertificateStatus", required = true)
    @XmlSchemaType(name = "string")
    protected TEcuSecCheckingStatus onlineCertificateStatus;
    @XmlElement(name = "OnlineBindingStatus", required = true)
    @XmlSchemaType(name = "string")
    protected TEcuSecCheckingStatus onlineBindingStatus;
    @XmlElement(name = "KeypackStatus", required = true)
    @XmlSchemaType(name = "string")
    protected TEcuSecCheckingStatus keypackStatus;
    // The detail lists have no required flag, so an absent element leaves the field null. Being
    // nillable, a list item may be written as an explicitly nil element.
    @XmlElement(name = "BindingDetailStatus", nillable = true)
    protected List<TBindingDetailStatus> bindingDetailStatus;
    @XmlElement(name = "OtherBindingDetailStatus", nillable = true)
    protected List<TOtherBindingDetailStatus> otherBindingDetailStatus;
    // Online binding details reuse TBindingDetailStatus, the same entry type as
    // bindingDetailStatus, but they are kept in a separate list.
    @XmlElement(name = "OnlineBindingDetailStatus", nillable = true)
    protected List<TBindingDetailStatus> onlineBindingDetailStatus;
    @XmlElement(name = "KeypackDetailStatus", nillable = true)
    protected List<TKeypackDetailStatus> keypackDetailStatus;
    // Required in the schema, but no format or content check is made on this string.
    @XmlElement(name = "ServicePack", required = true)
    protected String servicePack;

    /**
     * Gets the value of the ecuIdentifier property.
     */
    public TECUIdentifier getEcuIdentifier() {
        return ecuIdentifier;
    }

    /**
     * Sets the value of the ecuIdentifier property.
     */
    public void setEcuIdentifier(TECUIdentifier value) {
        this.ecuIdentifier = value;
    }

    /**
     * Gets the value of the certificateStatus property.
     * 
     * @return
     *     possible object is
     *     {@link TEcuSecCheckingStatus }
     *     
     */
    public TEcuSecCheckingStatus getCertificateStatus() {
        return certificateStatus;
    }

    /**
     * Sets the value of the certificateStatus property.
     * 
     * @param value
     *     allowed object is
     *     {@link TEcuSecCheckingStatus }
     *     
     */
    public void setCertificateStatus(TEcuSecCheckingStatus value) {
        this.certificateStatus = value;
    }

    /**
     * Gets the value of the bindingStatus property.
     * 
     * @return
     *     possible object is
     *     {@link TEcuSecCheckingStatus }
     *     
     */
    public TEcuSecCheckingStatus getBindingStatus() {
        return bindingStatus;
    }

    /**
     * Sets the value of the bindingStatus property.
     * 
     * @param value
     *     allowed object is
     *     {@link TEcuSecCheckingStatus }
     *     
     */
    public void setBindingStatus(TEcuSecCheckingStatus value) {
        this.bindingStatus = value;
    }

    /**
     * Gets the value of the otherBindingStatus property.
     * 
     * @return
     *     possible object is
     *     {@link TEcuSecCheckingStatus }
     *     
     */
    public TEcuSecCheckingStatus getOtherBindingStatus() {
        return otherBindingStatus;
    }

    /**
     * Sets the value of the otherBindingStatus property.
     * 
     * @param value
     *     allowed object is
     *     {@link TEcuSecCheckingStatus }
     *     
     */
    public void setOtherBindingStatus(TEcuSecCheckingStatus value) {
        this.otherBindingStatus = value;
    }

    /**
     * Gets the value of the onlineCertificateStatus property.
     * 
     * @return
     *     possible object is
     *     {@link TEcuSecCheckingStatus }
     *     
     */
    public TEcuSecCheckingStatus getOnlineCertificateStatus() {
        return onlineCertificateStatus;
    }

    /**
     * Sets the value of the onlineCertificateStatus property.
     * 
     * @param value
     *     allowed object is
     *     {@link TEcuSecCheckingStatus }
     *     
     */
    public void setOnlineCertificateStatus(TEcuSecCheckingStatus value) {
        this.onlineCertificateStatus = value;
    }

    /**
     * Gets the value of the onlineBindingStatus property.
     * 
     * @return
     *     possible object is
     *     {@link TEcuSecCheckingStatus }
     *     
     */
    public TEcuSecCheckingStatus getOnlineBindingStatus() {
        return onlineBindingStatus;
    }

    /**
     * Sets the value of the onlineBindingStatus property.
     * 
     * @param value
     *     allowed object is
     *     {@link TEcuSecCheckingStatus }
     *     
     */
    public void setOnlineBindingStatus(TEcuSecCheckingStatus value) {
        this.onlineBindingStatus = value;
    }

    /**
     * Gets the value of the keypackStatus property.
     * 
     * @return
     *     possible object is
     *     {@link TEcuSecCheckingStatus }
     *     
     */
    public TEcuSecCheckingStatus getKeypackStatus() {
        return keypackStatus;
    }

    /**
     * Sets the value of the keypackStatus property.
     * 
     * @param value
     *     allowed object is
     *     {@link TEcuSecCheckingStatus }
     *     
     */
    public void setKeypackStatus(TEcuSecCheckingStatus value) {
        this.keypackStatus = value;
    }

    /**
     * Gets the value of the bindingDetailStatus property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the bindingDetailStatus property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getBindingDetailStatus().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TBindingDetailStatus }
     * 
     * 
     */
    public List<TBindingDetailStatus> getBindingDetailStatus() {
        // The list is created lazily, so callers never get null. An empty list writes no
        // BindingDetailStatus elements, the same as leaving the field null.
        if (bindingDetailStatus == null) {
            bindingDetailStatus = new ArrayList<TBindingDetailStatus>();
        }
        return this.bindingDetailStatus;
    }

    /**
     * Gets the value of the otherBindingDetailStatus property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the otherBindingDetailStatus property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getOtherBindingDetailStatus().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TOtherBindingDetailStatus }
     * 
     * 
     */
    public List<TOtherBindingDetailStatus> getOtherBindingDetailStatus() {
        // Same lazy creation as the other detail lists: never null, and empty means no elements
        // are written.
        if (otherBindingDetailStatus == null) {
            otherBindingDetailStatus = new ArrayList<TOtherBindingDetailStatus>();
        }
        return this.otherBindingDetailStatus;
    }

    /**
     * Gets the value of the onlineBindingDetailStatus property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the onlineBindingDetailStatus property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getOnlineBindingDetailStatus().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TBindingDetailStatus }
     * 
     * 
     */
    public List<TBindingDetailStatus> getOnlineBindingDetailStatus() {
        // The first call creates and keeps the list, so later calls return the same instance.
        if (onlineBindingDetailStatus == null) {
            onlineBindingDetailStatus = new ArrayList<TBindingDetailStatus>();
        }
        return this.onlineBindingDetailStatus;
    }

    /**
     * Gets the value of the keypackDetailStatus property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the keypackDetailStatus property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getKeypackDetailStatus().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TKeypackDetailStatus }
     * 
     * 
     */
    public List<TKeypackDetailStatus> getKeypackDetailStatus() {
        // Never returns null. Adding to the returned list is the only way to fill keypack details,
        // since there is no setter.
        if (keypackDetailStatus == null) {
            keypackDetailStatus = new ArrayList<TKeypackDetailStatus>();
        }
        return this.keypackDetailStatus;
    }

    /**
     * Gets the value of the servicePack property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getServicePack() {
        // This can be null when the element was absent on read, even though the schema marks it
        // required.
        return servicePack;
    }

    /**
     * Sets the value of the servicePack property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setServicePack(String value) {
        this.servicePack = value;
    }

}
