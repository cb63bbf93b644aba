package com.torvatec.psdz.tal.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Holds only attributes, so the element is written empty and needs no propOrder.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tECUIdentifier")
public class TECUIdentifier {

	/**
	 * required marks the attribute as mandatory in the schema. Input read without validation can
	 * still leave it null.
	 */
	@XmlAttribute(name = "baseVariantName", required = true)
	protected String baseVariantName;
	@XmlAttribute(name = "diagnosticAddress", required = true)
	protected String diagnosticAddress;

	/**
	 * Gets the value of the baseVariantName property.
	 *
	 * @return possible object is {@link String }
	 */
	public String getBaseVariantName() {
		return baseVariantName;
	}

	/**
	 * Sets the value of the baseVariantName property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 */
	public void setBaseVariantName(String value) {
		baseVariantName = value;
	}

	/**
	 * Gets the value of the diagnosticAddress property.
	 *
	 * @return possible object is {@link String }
	 */
	public String getDiagnosticAddress() {
		return diagnosticAddress;
	}

	/**
	 * Sets the value of the diagnosticAddress property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 */
	public void setDiagnosticAddress(String value) {
		diagnosticAddress = value;
	}
	
}
