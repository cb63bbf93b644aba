package com.torvatec.esys.domain.jaxb.certMgmtContainer;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * A certificate request: its text content plus three subject attributes. Attributes are unordered
 * in XML, so only the value appears in propOrder.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "X509CertificateRequestType", propOrder = { "value" })
public class X509CertificateRequestType {

	// Because of @XmlValue, the class may hold only attributes besides this text. Adding an
	// element field makes JAXB reject the class when the context is built.
	@XmlValue
	protected String value;
	// These attribute names contain hyphens, and the annotation, not the field name, sets what is
	// read and written. A null attribute is left out.
	@XmlAttribute(name = "Subject-CN")
	protected String subjectCN;
	@XmlAttribute(name = "Subject-L")
	protected String subjectL;
	@XmlAttribute(name = "Subject-serialNumber")
	protected String subjectSerialNumber;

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

}
