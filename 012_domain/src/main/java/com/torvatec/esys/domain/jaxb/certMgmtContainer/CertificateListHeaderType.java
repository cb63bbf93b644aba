package com.torvatec.esys.domain.jaxb.certMgmtContainer;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Same layout as BindingListHeaderType: a format version followed by ECU-UID, in that order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CertificateListHeaderType", propOrder = { "containerFormatVersion", "ecuuid" })
public class CertificateListHeaderType {

	// BigInteger accepts any xs:integer, so a value read from XML is never truncated.
	@XmlElement(name = "ContainerFormatVersion", required = true)
	protected BigInteger containerFormatVersion;
	// ECU-UID contains a hyphen, so the field and the getECUUID and setECUUID accessors drop it.
	@XmlElement(name = "ECU-UID", required = true)
	protected String ecuuid;

	/**
	 * Gets the value of the containerFormatVersion property.
	 * 
	 * @return possible object is {@link BigInteger }
	 * 
	 */
	public BigInteger getContainerFormatVersion() {
		return containerFormatVersion;
	}

	/**
	 * Sets the value of the containerFormatVersion property.
	 * 
	 * @param value
	 *            allowed object is {@link BigInteger }
	 * 
	 */
	public void setContainerFormatVersion(BigInteger value) {
		this.containerFormatVersion = value;
	}

	/**
	 * Gets the value of the ecuuid property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getECUUID() {
		return ecuuid;
	}

	/**
	 * Sets the value of the ecuuid property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setECUUID(String value) {
		this.ecuuid = value;
	}

}
