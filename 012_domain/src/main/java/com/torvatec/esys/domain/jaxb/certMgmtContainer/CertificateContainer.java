package com.torvatec.esys.domain.jaxb.certMgmtContainer;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root element of a certificate document. The empty type name makes the type anonymous, nested
 * inside the CertificateContainer element. Fields are bound directly, so propOrder must name
 * fields, not getters.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "certificateListHeader", "certificateList" })
@XmlRootElement(name = "CertificateContainer")
public class CertificateContainer {

	// Required in the schema only. Without schema validation, a missing header unmarshals as null.
	@XmlElement(name = "CertificateListHeader", required = true)
	protected CertificateListHeaderType certificateListHeader;
	@XmlElement(name = "CertificateList", required = true)
	protected CertificateListType certificateList;

	/**
	 * Gets the value of the certificateListHeader property.
	 * 
	 * @return possible object is {@link CertificateListHeaderType }
	 * 
	 */
	public CertificateListHeaderType getCertificateListHeader() {
		return certificateListHeader;
	}

	/**
	 * Sets the value of the certificateListHeader property.
	 * 
	 * @param value
	 *            allowed object is {@link CertificateListHeaderType }
	 * 
	 */
	public void setCertificateListHeader(CertificateListHeaderType value) {
		this.certificateListHeader = value;
	}

	/**
	 * Gets the value of the certificateList property.
	 * 
	 * @return possible object is {@link CertificateListType }
	 * 
	 */
	public CertificateListType getCertificateList() {
		return certificateList;
	}

	/**
	 * Sets the value of the certificateList property.
	 * 
	 * @param value
	 *            allowed object is {@link CertificateListType }
	 * 
	 */
	public void setCertificateList(CertificateListType value) {
		this.certificateList = value;
	}

}
