package com.torvatec.esys.domain.jaxb.certMgmtContainer;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * A certificate with its text content and five attributes. It has the same subject attributes as
 * X509CertificateRequestType, plus the validity period.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "X509CertificateType", propOrder = { "value" })
public class X509CertificateType {

	// The certificate travels as element text and is held as a String, with no encoding or
	// decoding here. Because of @XmlValue, no child element field may be added.
	@XmlValue
	protected String value;
	// Each attribute is optional. A null field is omitted on output, and an absent attribute reads
	// back as null.
	@XmlAttribute(name = "Subject-CN")
	protected String subjectCN;
	@XmlAttribute(name = "Subject-L")
	protected String subjectL;
	@XmlAttribute(name = "Subject-serialNumber")
	protected String subjectSerialNumber;
	// ValidFrom and ValidTo are plain strings. No date parsing or range check is done, so a
	// ValidFrom later than ValidTo is accepted.
	@XmlAttribute(name = "ValidFrom")
	protected String validFrom;
	@XmlAttribute(name = "ValidTo")
	protected String validTo;

	/**
	 * Gets the value of the value property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getValue() {
		return value;
	}

	/**
	 * Sets the value of the value property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * Gets the value of the subjectCN property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSubjectCN() {
		return subjectCN;
	}

	/**
	 * Sets the value of the subjectCN property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSubjectCN(String value) {
		this.subjectCN = value;
	}

	/**
	 * Gets the value of the subjectL property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSubjectL() {
		return subjectL;
	}

	/**
	 * Sets the value of the subjectL property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSubjectL(String value) {
		this.subjectL = value;
	}

	/**
	 * Gets the value of the subjectSerialNumber property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSubjectSerialNumber() {
		return subjectSerialNumber;
	}

	/**
	 * Sets the value of the subjectSerialNumber property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSubjectSerialNumber(String value) {
		this.subjectSerialNumber = value;
	}

	/**
	 * Gets the value of the validFrom property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getValidFrom() {
		return validFrom;
	}

	/**
	 * Sets the value of the validFrom property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setValidFrom(String value) {
		this.validFrom = value;
	}

	/**
	 * Gets the value of the validTo property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getValidTo() {
		return validTo;
	}

	/**
	 * Sets the value of the validTo property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setValidTo(String value) {
		this.validTo = value;
	}

}
