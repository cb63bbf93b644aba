package com.torvatec.psdz.certificate.management.ba.impl.certMgmt;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://torvatec.com/2005/psdz.data.readSecurityMemoryObjectResult}SecurityMemoryObjects" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{http://torvatec.com/2005/psdz.data.readSecurityMemoryObjectResult}SecurityManagementRequestFailedECUs" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "securityMemoryObjects", "securityManagementRequestFailedECUs" })
@XmlRootElement(name = "ReadSecurityMemoryObjectResult", namespace = "http://torvatec.com/2005/psdz.data.readSecurityMemoryObjectResult")
public class ReadSecurityMemoryObjectResult {

    // Each list entry is a SecurityMemoryObjects wrapper holding exactly one SecurityMemoryObject
    // element. Reading the payload therefore takes one extra getSecurityMemoryObject call per
    // entry. A null entry is written as xsi:nil.
    @XmlElement(name = "SecurityMemoryObjects", namespace = "http://torvatec.com/2005/psdz.data.readSecurityMemoryObjectResult", nillable = true)
    protected List<SecurityMemoryObjects> securityMemoryObjects;
    // Failed ECUs bound in the readSecurityMemoryObjectResult namespace. The nested type here is
    // distinct from the like-named types in the request and fetch result classes.
    @XmlElement(name = "SecurityManagementRequestFailedECUs", namespace = "http://torvatec.com/2005/psdz.data.readSecurityMemoryObjectResult", nillable = true)
    protected List<SecurityManagementRequestFailedECUs> securityManagementRequestFailedECUs;

    /**
     * Gets the value of the securityMemoryObjects property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the securityMemoryObjects property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getSecurityMemoryObjects().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SecurityMemoryObjects }
     * 
     * 
     */
    public List<SecurityMemoryObjects> getSecurityMemoryObjects() {
        // Lazy creation, so this is never null. There is no setter, so callers add through the
        // returned list, and JAXB fills the field directly under field access.
        if (securityMemoryObjects == null) {
            securityMemoryObjects = new ArrayList<SecurityMemoryObjects>();
        }
        return this.securityMemoryObjects;
    }

    /**
     * Gets the value of the securityManagementRequestFailedECUs property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the securityManagementRequestFailedECUs
     * property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getSecurityManagementRequestFailedECUs().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SecurityManagementRequestFailedECUs }
     * 
     * 
     */
    public List<SecurityManagementRequestFailedECUs> getSecurityManagementRequestFailedECUs() {
        // Same lazy rule: a read where no ECU failed gives an empty list.
        if (securityManagementRequestFailedECUs == null) {
            securityManagementRequestFailedECUs = new ArrayList<SecurityManagementRequestFailedECUs>();
        }
        return this.securityManagementRequestFailedECUs;
    }

    /**
     * <p>
     * Java class for anonymous complex type
     * 
     * <p>
     * The following schema fragment specifies the expected content contained
     * within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element ref="{http://torvatec.com/2005/psdz.data.readSecurityMemoryObjectResult}EcuFailureResponse"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "ecuFailureResponse" })
    public static class SecurityManagementRequestFailedECUs {

        // required only shapes a generated schema. Without a schema attached, a missing
        // EcuFailureResponse leaves this null, so callers should check it.
        @XmlElement(name = "EcuFailureResponse", namespace = "http://torvatec.com/2005/psdz.data.readSecurityMemoryObjectResult", required = true)
        protected TEcuFailureResponse ecuFailureResponse;

        /**
         * Gets the value of the ecuFailureResponse property.
         * 
         * @return possible object is {@link TEcuFailureResponse }
         * 
         */
        public TEcuFailureResponse getEcuFailureResponse() {
            return ecuFailureResponse;
        }

        /**
         * Sets the value of the ecuFailureResponse property.
         * 
         * @param value
         *            allowed object is {@link TEcuFailureResponse }
         * 
         */
        public void setEcuFailureResponse(TEcuFailureResponse value) {
            this.ecuFailureResponse = value;
        }

    }

    /**
     * <p>
     * Java class for anonymous complex type
     * 
     * <p>
     * The following schema fragment specifies the expected content contained
     * within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element ref="{http://torvatec.com/2005/psdz.data.readSecurityMemoryObjectResult}SecurityMemoryObject"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "securityMemoryObject" })
    public static class SecurityMemoryObjects {

        // Holds one memory object per wrapper. Despite required, this can still be null when the
        // element is missing and no schema is attached.
        @XmlElement(name = "SecurityMemoryObject", namespace = "http://torvatec.com/2005/psdz.data.readSecurityMemoryObjectResult", required = true)
        protected TSecurityMemoryObject securityMemoryObject;

        /**
         * Gets the value of the securityMemoryObject property.
         * 
         * @return possible object is {@link TSecurityMemoryObject }
         * 
         */
        public TSecurityMemoryObject getSecurityMemoryObject() {
            return securityMemoryObject;
        }

        /**
         * Sets the value of the securityMemoryObject property.
         * 
         * @param value
         *            allowed object is {@link TSecurityMemoryObject }
         * 
         */
        public void setSecurityMemoryObject(TSecurityMemoryObject value) {
            this.securityMemoryObject = value;
        }

    }

}
