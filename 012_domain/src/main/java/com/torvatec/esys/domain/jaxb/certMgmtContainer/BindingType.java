package com.torvatec.esys.domain.jaxb.certMgmtContainer;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * One signed binding record. propOrder fixes these six children in this sequence, which a
 * schema-validating reader expects. Reordering the list changes the XML that is written.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BindingType", propOrder = { "bindingFormatVersion", "bindingData", "signerCertificate",
		"signatureDate", "signatureAlgo", "signature" })
public class BindingType {

	@XmlElement(name = "BindingFormatVersion", required = true)
	protected BigInteger bindingFormatVersion;
	@XmlElement(name = "BindingData", required = true)
	protected BindingDataType bindingData;
	// SignerCertificate, SignatureDate and SignatureAlgo are plain strings. Their format is not
	// checked here.
	@XmlElement(name = "SignerCertificate", required = true)
	protected String signerCertificate;
	@XmlElement(name = "SignatureDate", required = true)
	protected String signatureDate;
	@XmlElement(name = "SignatureAlgo", required = true)
	protected String signatureAlgo;
	// byte[] maps to xs:base64Binary. The signature is base64 text in the XML and raw bytes in
	// this field.
	@XmlElement(name = "Signature", required = true)
	protected byte[] signature;

	/**
	 * Gets the value of the bindingFormatVersion property.
	 * 
	 * @return possible object is {@link BigInteger }
	 * 
	 */
	public BigInteger getBindingFormatVersion() {
		return bindingFormatVersion;
	}

	/**
	 * Sets the value of the bindingFormatVersion property.
	 * 
	 * @param value
	 *            allowed object is {@link BigInteger }
	 * 
	 */
	public void setBindingFormatVersion(BigInteger value) {
		this.bindingFormatVersion = value;
	}

	/**
	 * Gets the value of the bindingData property.
	 * 
	 * @return possible object is {@link BindingDataType }
	 * 
	 */
	public BindingDataType getBindingData() {
		return bindingData;
	}

	/**
	 * Sets the value of the bindingData property.
	 * 
	 * @param value
	 *            allowed object is {@link BindingDataType }
	 * 
	 */
	public void setBindingData(BindingDataType value) {
		this.bindingData = value;
	}

	/**
	 * Gets the value of the signerCertificate property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSignerCertificate() {
		return signerCertificate;
	}

	/**
	 * Sets the value of the signerCertificate property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSignerCertificate(String value) {
		this.signerCertificate = value;
	}

	/**
	 * Gets the value of the signatureDate property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSignatureDate() {
		return signatureDate;
	}

	/**
	 * Sets the value of the signatureDate property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSignatureDate(String value) {
		this.signatureDate = value;
	}

	/**
	 * Gets the value of the signatureAlgo property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSignatureAlgo() {
		return signatureAlgo;
	}

	/**
	 * Sets the value of the signatureAlgo property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSignatureAlgo(String value) {
		this.signatureAlgo = value;
	}

	/**
	 * Gets the value of the signature property.
	 * 
	 * @return possible object is byte[]
	 */
	public byte[] getSignature() {
		// Returns the stored array itself. Changes the caller makes to it alter this object's
		// signature.
		return signature;
	}

	/**
	 * Sets the value of the signature property.
	 * 
	 * @param value
	 *            allowed object is byte[]
	 */
	public void setSignature(byte[] value) {
		// Stores the given array without copying, so later writes by the caller show up here. A
		// null value leaves the element out.
		this.signature = value;
	}

}
