package com.torvatec.psdz.certificate.management.ba.impl.certMgmt;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://torvatec.com/2005/psdz.data.readSecurityMemoryObjectResult}ReadSecurityMemoryObjectResult"/>
 *         &lt;element ref="{http://torvatec.com/2005/psdz.data.requestEcuSecCheckingResult}RequestEcuSecCheckingResult"/>
 *         &lt;element ref="{http://torvatec.com/2005/psdz.data.fetchEcuSecCheckingResult}FetchEcuSecCheckingResult"/>
 *         &lt;element name="FetchCertificatesBindingsAndKeypacksResult" type="{}FetchCertificatesBindingsAndKeypacksResult"/>
 *         &lt;element ref="{http://torvatec.com/2005/psdz.data.ecuFailureResponse}WriteSecurityMemoryObjectsResult"/>
 *         &lt;element ref="{http://torvatec.com/2005/psdz.data.securityMemoryObject}BindingDistributionCalculationResult"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "readSecurityMemoryObjectResult", "requestEcuSecCheckingResult", "fetchEcuSecCheckingResult", "fetchCertificatesBindingsAndKeypacksResult", "writeSecurityMemoryObjectsResult", "bindingDistributionCalculationResult" })
@XmlRootElement(name = "SecurityManagementResults", namespace = "http://torvatec.com/2005/psdz.data.securityOverallStatus")
public class SecurityManagementResults {

    // All six children are single required elements, written in propOrder sequence. Reordering the
    // fields does not change the output, but editing propOrder does. Each child keeps the
    // namespace of its own result type.
    @XmlElement(name = "ReadSecurityMemoryObjectResult", namespace = "http://torvatec.com/2005/psdz.data.readSecurityMemoryObjectResult", required = true)
    protected ReadSecurityMemoryObjectResult readSecurityMemoryObjectResult;
    @XmlElement(name = "RequestEcuSecCheckingResult", namespace = "http://torvatec.com/2005/psdz.data.requestEcuSecCheckingResult", required = true)
    protected RequestEcuSecCheckingResult requestEcuSecCheckingResult;
    @XmlElement(name = "FetchEcuSecCheckingResult", namespace = "http://torvatec.com/2005/psdz.data.fetchEcuSecCheckingResult", required = true)
    protected FetchEcuSecCheckingResult fetchEcuSecCheckingResult;
    // The only child with no namespace set, so it uses the package default. A document that puts
    // it in one of the named namespaces will not bind to this field.
    @XmlElement(name = "FetchCertificatesBindingsAndKeypacksResult", required = true)
    protected FetchCertificatesBindingsAndKeypacksResult fetchCertificatesBindingsAndKeypacksResult;
    // Bound in the ecuFailureResponse namespace. Changing the namespace stops documents that use
    // it from binding to this field.
    @XmlElement(name = "WriteSecurityMemoryObjectsResult", namespace = "http://torvatec.com/2005/psdz.data.ecuFailureResponse", required = true)
    protected WriteSecurityMemoryObjectsResult writeSecurityMemoryObjectsResult;
    // Shares the securityMemoryObject namespace with its own SecurityMemoryObject children.
    @XmlElement(name = "BindingDistributionCalculationResult", namespace = "http://torvatec.com/2005/psdz.data.securityMemoryObject", required = true)
    protected BindingDistributionCalculationResult bindingDistributionCalculationResult;

    /**
     * Gets the value of the readSecurityMemoryObjectResult property.
     * 
     * @return
     *     possible object is
     *     {@link ReadSecurityMemoryObjectResult }
     *     
     */
    public ReadSecurityMemoryObjectResult getReadSecurityMemoryObjectResult() {
        // May return null: required is not enforced on unmarshal without a schema, and a new
        // instance starts with every child null.
        return readSecurityMemoryObjectResult;
    }

    /**
     * Sets the value of the readSecurityMemoryObjectResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link ReadSecurityMemoryObjectResult }
     *     
     */
    public void setReadSecurityMemoryObjectResult(ReadSecurityMemoryObjectResult value) {
        // Stores the reference as given, so later changes to the passed object show in this
        // result.
        this.readSecurityMemoryObjectResult = value;
    }

    /**
     * Gets the value of the requestEcuSecCheckingResult property.
     * 
     * @return
     *     possible object is
     *     {@link RequestEcuSecCheckingResult }
     *     
     */
    public RequestEcuSecCheckingResult getRequestEcuSecCheckingResult() {
        return requestEcuSecCheckingResult;
    }

    /**
     * Sets the value of the requestEcuSecCheckingResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link RequestEcuSecCheckingResult }
     *     
     */
    public void setRequestEcuSecCheckingResult(RequestEcuSecCheckingResult value) {
        this.requestEcuSecCheckingResult = value;
    }

    /**
     * Gets the value of the fetchEcuSecCheckingResult property.
     * 
     * @return
     *     possible object is
     *     {@link FetchEcuSecCheckingResult }
     *     
     */
    public FetchEcuSecCheckingResult getFetchEcuSecCheckingResult() {
        return fetchEcuSecCheckingResult;
    }

    /**
     * Sets the value of the fetchEcuSecCheckingResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link FetchEcuSecCheckingResult }
     *     
     */
    public void setFetchEcuSecCheckingResult(FetchEcuSecCheckingResult value) {
        this.fetchEcuSecCheckingResult = value;
    }

    /**
     * Gets the value of the fetchCertificatesBindingsAndKeypacksResult property.
     * 
     * @return
     *     possible object is
     *     {@link FetchCertificatesBindingsAndKeypacksResult }
     *     
     */
    public FetchCertificatesBindingsAndKeypacksResult getFetchCertificatesBindingsAndKeypacksResult() {
        return fetchCertificatesBindingsAndKeypacksResult;
    }

    /**
     * Sets the value of the fetchCertificatesBindingsAndKeypacksResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link FetchCertificatesBindingsAndKeypacksResult }
     *     
     */
    public void setFetchCertificatesBindingsAndKeypacksResult(FetchCertificatesBindingsAndKeypacksResult value) {
        this.fetchCertificatesBindingsAndKeypacksResult = value;
    }

    /**
     * Gets the value of the writeSecurityMemoryObjectsResult property.
     * 
     * @return
     *     possible object is
     *     {@link WriteSecurityMemoryObjectsResult }
     *     
     */
    public WriteSecurityMemoryObjectsResult getWriteSecurityMemoryObjectsResult() {
        return writeSecurityMemoryObjectsResult;
    }

    /**
     * Sets the value of the writeSecurityMemoryObjectsResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link WriteSecurityMemoryObjectsResult }
     *     
     */
    public void setWriteSecurityMemoryObjectsResult(WriteSecurityMemoryObjectsResult value) {
        this.writeSecurityMemoryObjectsResult = value;
    }

    /**
     * Gets the value of the bindingDistributionCalculationResult property.
     * 
     * @return
     *     possible object is
     *     {@link BindingDistributionCalculationResult }
     *     
     */
    public BindingDistributionCalculationResult getBindingDistributionCalculationResult() {
        return bindingDistributionCalculationResult;
    }

    /**
     * Sets the value of the bindingDistributionCalculationResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link BindingDistributionCalculationResult }
     *     
     */
    public void setBindingDistributionCalculationResult(BindingDistributionCalculationResult value) {
        this.bindingDistributionCalculationResult = value;
    }

}
