package com.torvatec.esys.domain.jaxb.certMgmtContainer;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Holds any number of certificates followed by any number of requests. propOrder places all
 * X509Certificate elements before all X509CertificateRequest elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "X509DataSetType", propOrder = { "x509Certificate", "x509CertificateRequest" })
public class X509DataSetType {

	// Not required, so zero certificates is valid. The list stays null until it is read from XML
	// or first accessed.
	@XmlElement(name = "X509Certificate")
	protected List<X509CertificateType> x509Certificate;
	@XmlElement(name = "X509CertificateRequest")
	protected List<X509CertificateRequestType> x509CertificateRequest;

	/**
	 * Gets the value of the x509Certificate property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the x509Certificate property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getX509Certificate().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link X509CertificateType }
	 * 
	 * 
	 */
	public List<X509CertificateType> getX509Certificate() {
		// Created lazily, so the getter never returns null. Callers add to the returned list
		// directly.
		if (x509Certificate == null) {
			x509Certificate = new ArrayList<X509CertificateType>();
		}
		return this.x509Certificate;
	}

	/**
	 * Gets the value of the x509CertificateRequest property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the x509CertificateRequest property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getX509CertificateRequest().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link X509CertificateRequestType }
	 * 
	 * 
	 */
	public List<X509CertificateRequestType> getX509CertificateRequest() {
		// Created lazily in the same way. An empty list marshals no X509CertificateRequest
		// element.
		if (x509CertificateRequest == null) {
			x509CertificateRequest = new ArrayList<X509CertificateRequestType>();
		}
		return this.x509CertificateRequest;
	}

}
