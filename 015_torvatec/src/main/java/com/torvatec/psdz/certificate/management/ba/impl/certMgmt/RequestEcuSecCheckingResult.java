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
 *         &lt;element ref="{http://torvatec.com/2005/psdz.data.requestEcuSecCheckingResult}SecurityManagementRequestFailedECUs" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{http://torvatec.com/2005/psdz.data.requestEcuSecCheckingResult}EcuSecCheckingMaxWaitTimes" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "securityManagementRequestFailedECUs", "ecuSecCheckingMaxWaitTimes" })
@XmlRootElement(name = "RequestEcuSecCheckingResult", namespace = "http://torvatec.com/2005/psdz.data.requestEcuSecCheckingResult")
public class RequestEcuSecCheckingResult {

    // propOrder writes this failure list before the wait times, matching the schema sequence. A
    // null entry is written as xsi:nil.
    @XmlElement(name = "SecurityManagementRequestFailedECUs", namespace = "http://torvatec.com/2005/psdz.data.requestEcuSecCheckingResult", nillable = true)
    protected List<SecurityManagementRequestFailedECUs> securityManagementRequestFailedECUs;
    // Not nillable, unlike the failure list above. Entries are TEcuSecCheckingMaxWaitTimes
    // directly, with no wrapper.
    @XmlElement(name = "EcuSecCheckingMaxWaitTimes", namespace = "http://torvatec.com/2005/psdz.data.requestEcuSecCheckingResult")
    protected List<TEcuSecCheckingMaxWaitTimes> ecuSecCheckingMaxWaitTimes;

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
        // Lazy creation keeps this non-null. An empty list means either no ECU failed or the
        // element was absent.
        if (securityManagementRequestFailedECUs == null) {
            securityManagementRequestFailedECUs = new ArrayList<SecurityManagementRequestFailedECUs>();
        }
        return this.securityManagementRequestFailedECUs;
    }

    /**
     * Gets the value of the ecuSecCheckingMaxWaitTimes property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the ecuSecCheckingMaxWaitTimes property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getEcuSecCheckingMaxWaitTimes().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TEcuSecCheckingMaxWaitTimes }
     * 
     * 
     */
    public List<TEcuSecCheckingMaxWaitTimes> getEcuSecCheckingMaxWaitTimes() {
        // Same lazy rule for the wait times list.
        if (ecuSecCheckingMaxWaitTimes == null) {
            ecuSecCheckingMaxWaitTimes = new ArrayList<TEcuSecCheckingMaxWaitTimes>();
        }
        return this.ecuSecCheckingMaxWaitTimes;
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
     *         &lt;element ref="{http://torvatec.com/2005/psdz.data.requestEcuSecCheckingResult}EcuFailureResponse"/>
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

        // Bound to the requestEcuSecCheckingResult namespace, so an EcuFailureResponse from
        // another result namespace does not bind here. required is not enforced without a schema,
        // so the field may be null after unmarshal.
        @XmlElement(name = "EcuFailureResponse", namespace = "http://torvatec.com/2005/psdz.data.requestEcuSecCheckingResult", required = true)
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

}
