package com.torvatec.psdz.certificate.management.ba.impl.certMgmt;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * ContainerFormat and OverallStatus are XML attributes, not elements. That is why propOrder, which
 * orders elements only, does not list them.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tSecurityCalculatedObject", propOrder = {
    "securityMemoryObject",
    "roleStatus",
    "keyIdStatus",
    "servicePack"
})
public class TSecurityCalculatedObject {

    // The one required child element; the role and key-id lists below carry per-item results
    // alongside it.
    @XmlElement(name = "SecurityMemoryObject", required = true)
    protected TSecurityMemoryObject securityMemoryObject;
    // Optional and nillable. An absent RoleStatus leaves the field null until getRoleStatus
    // creates an empty list.
    @XmlElement(name = "RoleStatus", nillable = true)
    protected List<TRoleStatus> roleStatus;
    // Follows the same rules as roleStatus: optional, nillable items, and created lazily by its
    // getter.
    @XmlElement(name = "KeyIdStatus", nillable = true)
    protected List<TKeyIdStatus> keyIdStatus;
    // Required in the schema, but the setter accepts null and nothing here enforces it.
    @XmlElement(name = "ServicePack", required = true)
    protected String servicePack;
    // An optional attribute. It is null when absent, and no format check is made.
    @XmlAttribute(name = "ContainerFormat")
    protected String containerFormat;
    // An optional attribute, null when absent. When present, it is written by the enum constant
    // name.
    @XmlAttribute(name = "OverallStatus")
    protected TSecurityCalculationOverallStatus overallStatus;

    /**
     * Gets the value of the securityMemoryObject property.
     * 
     * @return
     *     possible object is
     *     {@link TSecurityMemoryObject }
     *     
     */
    public TSecurityMemoryObject getSecurityMemoryObject() {
        return securityMemoryObject;
    }

    /**
     * Sets the value of the securityMemoryObject property.
     * 
     * @param value
     *     allowed object is
     *     {@link TSecurityMemoryObject }
     *     
     */
    public void setSecurityMemoryObject(TSecurityMemoryObject value) {
        this.securityMemoryObject = value;
    }

    /**
     * Gets the value of the roleStatus property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the roleStatus property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRoleStatus().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TRoleStatus }
     * 
     * 
     */
    public List<TRoleStatus> getRoleStatus() {
        // Never returns null. An empty list writes no RoleStatus elements.
        if (roleStatus == null) {
            roleStatus = new ArrayList<TRoleStatus>();
        }
        return this.roleStatus;
    }

    /**
     * Gets the value of the keyIdStatus property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the keyIdStatus property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getKeyIdStatus().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TKeyIdStatus }
     * 
     * 
     */
    public List<TKeyIdStatus> getKeyIdStatus() {
        // The list is created on first call and kept, so later calls return the same instance.
        if (keyIdStatus == null) {
            keyIdStatus = new ArrayList<TKeyIdStatus>();
        }
        return this.keyIdStatus;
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

    /**
     * Gets the value of the containerFormat property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getContainerFormat() {
        return containerFormat;
    }

    /**
     * Sets the value of the containerFormat property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setContainerFormat(String value) {
        this.containerFormat = value;
    }

    /**
     * Gets the value of the overallStatus property.
     * 
     * @return
     *     possible object is
     *     {@link TSecurityCalculationOverallStatus }
     *     
     */
    public TSecurityCalculationOverallStatus getOverallStatus() {
        return overallStatus;
    }

    /**
     * Sets the value of the overallStatus property.
     * 
     * @param value
     *     allowed object is
     *     {@link TSecurityCalculationOverallStatus }
     *     
     */
    public void setOverallStatus(TSecurityCalculationOverallStatus value) {
        this.overallStatus = value;
    }

}
