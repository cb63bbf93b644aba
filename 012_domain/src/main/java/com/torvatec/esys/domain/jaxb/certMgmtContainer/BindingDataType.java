package com.torvatec.esys.domain.jaxb.certMgmtContainer;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Pairs one certificate with one vehicle identifier. propOrder fixes the element order:
 * X509Certificate first, then VIN17.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BindingDataType", propOrder = { "x509Certificate", "vin17" })
public class BindingDataType {

	@XmlElement(name = "X509Certificate", required = true)
	protected X509CertificateType x509Certificate;
	// The XML name VIN17 differs in case from the field. Only the annotation decides the element
	// name.
	@XmlElement(name = "VIN17", required = true)
	protected String vin17;

	/**
	 * Gets the value of the x509Certificate property.
	 * 
	 * @return possible object is {@link X509CertificateType }
	 * 
	 */
	public X509CertificateType getX509Certificate() {
		return x509Certificate;
	}

	/**
	 * Sets the value of the x509Certificate property.
	 * 
	 * @param value
	 *            allowed object is {@link X509CertificateType }
	 * 
	 */
	public void setX509Certificate(X509CertificateType value) {
		this.x509Certificate = value;
	}

	/**
	 * Gets the value of the vin17 property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getVIN17() {
		return vin17;
	}

	/**
	 * Sets the value of the vin17 property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setVIN17(String value) {
		this.vin17 = value;
	}

}
