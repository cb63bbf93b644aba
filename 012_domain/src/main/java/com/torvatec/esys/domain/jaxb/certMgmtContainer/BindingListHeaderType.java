package com.torvatec.esys.domain.jaxb.certMgmtContainer;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Same layout as CertificateListHeaderType. A change to one header is not carried over to the
 * other.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BindingListHeaderType", propOrder = { "containerFormatVersion", "ecuuid" })
public class BindingListHeaderType {

	// BigInteger takes an xs:integer of any size, so a large version number does not overflow.
	@XmlElement(name = "ContainerFormatVersion", required = true)
	protected BigInteger containerFormatVersion;
	// A Java name cannot contain the hyphen in ECU-UID, so the field and its accessors drop it.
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
