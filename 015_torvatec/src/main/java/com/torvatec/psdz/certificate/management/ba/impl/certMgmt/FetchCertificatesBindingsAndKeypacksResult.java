package com.torvatec.psdz.certificate.management.ba.impl.certMgmt;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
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
 *         &lt;element name="FetchCertificatesBindingsAndKeypacksResultCtos" type="{}tSecurityCalculatedObject" maxOccurs="unbounded" minOccurs="0" nillable="true"/>
 *         &lt;element name="DurationOfLastRequest" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="Failures" type="{}tBindingCalculationFailure" maxOccurs="unbounded" minOccurs="0" nillable="true"/>
 *       &lt;/sequence>
 *       &lt;attribute name="ProgressStatus" type="{}tBindingCalculationProgressStatus" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "fetchCertificatesBindingsAndKeypacksResultCtos", "durationOfLastRequest", "failures" })
@XmlRootElement(name = "FetchCertificatesBindingsAndKeypacksResult")
public class FetchCertificatesBindingsAndKeypacksResult {

    // No namespace is set here or on the class, so these child elements take the package default
    // namespace, unlike the other result classes that name their own. A null entry is written as
    // xsi:nil.
    @XmlElement(name = "FetchCertificatesBindingsAndKeypacksResultCtos", nillable = true)
    protected List<TSecurityCalculatedObject> fetchCertificatesBindingsAndKeypacksResultCtos;
    // A primitive int: when the element is missing on unmarshal the field stays 0, so a zero
    // duration cannot be told apart from an absent one.
    @XmlElement(name = "DurationOfLastRequest")
    protected int durationOfLastRequest;
    @XmlElement(name = "Failures", nillable = true)
    protected List<TBindingCalculationFailure> failures;
    // An optional attribute that stays null when absent, so callers must check for null before
    // switching on it.
    @XmlAttribute(name = "ProgressStatus")
    protected TBindingCalculationProgressStatus progressStatus;

    /**
     * Gets the value of the
     * fetchCertificatesBindingsAndKeypacksResultCtos property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the fetchCertificatesBindingsAndKeypacksResultCtos property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getFetchCertificatesBindingsAndKeypacksResultCtos().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TSecurityCalculatedObject }
     * 
     * 
     */
    public List<TSecurityCalculatedObject> getFetchCertificatesBindingsAndKeypacksResultCtos() {
        // Lazily created, so this never returns null. There is no setter, so list changes go
        // straight into this object.
        if (fetchCertificatesBindingsAndKeypacksResultCtos == null) {
            fetchCertificatesBindingsAndKeypacksResultCtos = new ArrayList<TSecurityCalculatedObject>();
        }
        return this.fetchCertificatesBindingsAndKeypacksResultCtos;
    }

    /**
     * Gets the value of the durationOfLastRequest property.
     * 
     */
    public int getDurationOfLastRequest() {
        return durationOfLastRequest;
    }

    /**
     * Sets the value of the durationOfLastRequest property.
     * 
     */
    public void setDurationOfLastRequest(int value) {
        this.durationOfLastRequest = value;
    }

    /**
     * Gets the value of the failures property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the failures property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getFailures().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TBindingCalculationFailure }
     * 
     * 
     */
    public List<TBindingCalculationFailure> getFailures() {
        // Same lazy rule: a result with no failures gives an empty list, not null.
        if (failures == null) {
            failures = new ArrayList<TBindingCalculationFailure>();
        }
        return this.failures;
    }

    /**
     * Gets the value of the progressStatus property.
     * 
     * @return possible object is {@link TBindingCalculationProgressStatus }
     * 
     */
    public TBindingCalculationProgressStatus getProgressStatus() {
        return progressStatus;
    }

    /**
     * Sets the value of the progressStatus property.
     * 
     * @param value
     *            allowed object is {@link TBindingCalculationProgressStatus }
     * 
     */
    public void setProgressStatus(TBindingCalculationProgressStatus value) {
        this.progressStatus = value;
    }

}
