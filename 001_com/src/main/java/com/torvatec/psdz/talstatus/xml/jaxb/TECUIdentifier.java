package com.torvatec.psdz.talstatus.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * ECU-Identifikation
 * 
 * <p>Java class for tECUIdentifier complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="tECUIdentifier">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="baseVariantName" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="diagnosticAddress" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tECUIdentifier")
public class TECUIdentifier {

	/**
	 * Both attributes are required by the schema but stored as plain strings. There is no format
	 * check, and null remains possible when an instance is built in code.
	 */
	@XmlAttribute(name = "baseVariantName", required = true)
	protected String baseVariantName;
	/**
	 * The address is kept as text rather than parsed to a number, so its exact spelling (leading
	 * zeros, prefixes) survives a round trip unchanged.
	 */
	@XmlAttribute(name = "diagnosticAddress", required = true)
	protected String diagnosticAddress;

	/**
	 * Gets the value of the baseVariantName property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getBaseVariantName() {
		return baseVariantName;
	}

	/**
	 * Sets the value of the baseVariantName property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setBaseVariantName(String value) {
		this.baseVariantName = value;
	}

	/**
	 * Gets the value of the diagnosticAddress property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getDiagnosticAddress() {
		return diagnosticAddress;
	}

	/**
	 * Sets the value of the diagnosticAddress property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setDiagnosticAddress(String value) {
		this.diagnosticAddress = value;
	}

}
