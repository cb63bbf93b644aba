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
 *         &lt;element ref="{http://torvatec.com/2005/psdz.data.fetchEcuSecCheckingResult}Results" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{http://torvatec.com/2005/psdz.data.fetchEcuSecCheckingResult}SecurityManagementRequestFailedECUs" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "results", "securityManagementRequestFailedECUs" })
@XmlRootElement(name = "FetchEcuSecCheckingResult", namespace = "http://torvatec.com/2005/psdz.data.fetchEcuSecCheckingResult")
public class FetchEcuSecCheckingResult {

    // Both lists live in the fetchEcuSecCheckingResult namespace, and elements with the same local
    // name in another namespace will not bind here. Null entries are written as xsi:nil because
    // the element is nillable.
    @XmlElement(name = "Results", namespace = "http://torvatec.com/2005/psdz.data.fetchEcuSecCheckingResult", nillable = true)
    protected List<TEcuSecCheckingResponse> results;
    @XmlElement(name = "SecurityManagementRequestFailedECUs", namespace = "http://torvatec.com/2005/psdz.data.fetchEcuSecCheckingResult", nillable = true)
    protected List<SecurityManagementRequestFailedECUs> securityManagementRequestFailedECUs;

    /**
     * Gets the value of the results property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the results property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getResults().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TEcuSecCheckingResponse }
     * 
     * 
     */
    public List<TEcuSecCheckingResponse> getResults() {
        // Lazy creation keeps this non-null. An absent Results element and an empty one read the
        // same.
        if (results == null) {
            results = new ArrayList<TEcuSecCheckingResponse>();
        }
        return this.results;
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
        // Same lazy rule as getResults. The list holds this class's own nested type, not the
        // like-named classes in the sibling result types.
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
     *         &lt;element ref="{http://torvatec.com/2005/psdz.data.fetchEcuSecCheckingResult}EcuFailureResponse"/>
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

        // One wrapper per failed ECU, each holding exactly one EcuFailureResponse. Three result
        // classes declare a nested type with this simple name, each bound to its own namespace, so
        // they are not interchangeable. required only shapes a generated schema; without a schema
        // attached, unmarshalling leaves this null when the element is missing.
        @XmlElement(name = "EcuFailureResponse", namespace = "http://torvatec.com/2005/psdz.data.fetchEcuSecCheckingResult", required = true)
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
