package com.torvatec.esys.domain.jaxb.certMgmtContainer;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wraps exactly one X509DataSet, which holds the certificate list and the request list.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CertificateListType", propOrder = { "x509DataSet" })
public class CertificateListType {

	// Required in the schema only. Without validation, a missing set leaves this field null.
	@XmlElement(name = "X509DataSet", required = true)
	protected X509DataSetType x509DataSet;

	/**
	 * Gets the value of the x509DataSet property.
	 * 
	 * @return possible object is {@link X509DataSetType }
	 * 
	 */
	public X509DataSetType getX509DataSet() {
		return x509DataSet;
	}

	/**
	 * Sets the value of the x509DataSet property.
	 * 
	 * @param value
	 *            allowed object is {@link X509DataSetType }
	 * 
	 */
	public void setX509DataSet(X509DataSetType value) {
		this.x509DataSet = value;
	}

}
