package com.torvatec.psdz.talstatus.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java-Klasse für tNode complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tNode")
public class TNode {

	/**
	 * All properties of a node are XML attributes; none is a child element, so there is no content
	 * order to keep. Attribute names are case sensitive and must match the documents exactly.
	 */
	@XmlAttribute(name = "Basevariant")
	protected String basevariant;
	/**
	 * The attribute is bound as "DiagAdress", while TTask binds "DiagAddress". Changing either
	 * spelling stops documents that use the current spelling from filling the field.
	 */
	@XmlAttribute(name = "DiagAdress")
	protected String diagAdress;
	@XmlAttribute(name = "Bus")
	protected String bus;
	/**
	 * The Integer fields are boxed so that an absent attribute stays null. Unboxing one into int
	 * without a null check throws NullPointerException.
	 */
	@XmlAttribute(name = "MaxBlockSizeBus")
	protected Integer maxBlockSizeBus;
	@XmlAttribute(name = "NumberOfChannels")
	protected Integer numberOfChannels;
	@XmlAttribute(name = "Mode")
	protected String mode;
	/**
	 * "myGateway" is bound in lower camel case, unlike the other attributes here. The annotation
	 * name must stay as written, whatever the field is called.
	 */
	@XmlAttribute(name = "myGateway")
	protected String myGateway;
	/**
	 * The accessors are named ODXSpecificationStatus while the field is odxSpecificationStatus.
	 * With field access JAXB reads the field, so the accessor names do not affect the XML.
	 */
	@XmlAttribute(name = "ODXSpecificationStatus")
	protected String odxSpecificationStatus;
	/**
	 * ConnectedBusses is kept as one string. Any structure inside the value is not parsed by this
	 * class.
	 */
	@XmlAttribute(name = "ConnectedBusses")
	protected String connectedBusses;
	@XmlAttribute(name = "MaxBlockSizeToTester")
	protected Integer maxBlockSizeToTester;
	@XmlAttribute(name = "MaxBlockSizeGW")
	protected Integer maxBlockSizeGW;

	/**
	 * Ruft den Wert der basevariant-Eigenschaft ab.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getBasevariant() {
		return basevariant;
	}

	/**
	 * Legt den Wert der basevariant-Eigenschaft fest.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setBasevariant(String value) {
		this.basevariant = value;
	}

	/**
	 * Ruft den Wert der diagAdress-Eigenschaft ab.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDiagAdress() {
		return diagAdress;
	}

	/**
	 * Legt den Wert der diagAdress-Eigenschaft fest.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setDiagAdress(String value) {
		this.diagAdress = value;
	}

	/**
	 * Ruft den Wert der bus-Eigenschaft ab.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getBus() {
		return bus;
	}

	/**
	 * Legt den Wert der bus-Eigenschaft fest.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setBus(String value) {
		this.bus = value;
	}

	/**
	 * Ruft den Wert der maxBlockSizeBus-Eigenschaft ab.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getMaxBlockSizeBus() {
		return maxBlockSizeBus;
	}

	/**
	 * Legt den Wert der maxBlockSizeBus-Eigenschaft fest.
	 * 
	 * @param value allowed object is {@link Integer }
	 * 
	 */
	public void setMaxBlockSizeBus(Integer value) {
		this.maxBlockSizeBus = value;
	}

	/**
	 * Ruft den Wert der numberOfChannels-Eigenschaft ab.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getNumberOfChannels() {
		return numberOfChannels;
	}

	/**
	 * Legt den Wert der numberOfChannels-Eigenschaft fest.
	 * 
	 * @param value allowed object is {@link Integer }
	 * 
	 */
	public void setNumberOfChannels(Integer value) {
		this.numberOfChannels = value;
	}

	/**
	 * Ruft den Wert der mode-Eigenschaft ab.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getMode() {
		return mode;
	}

	/**
	 * Legt den Wert der mode-Eigenschaft fest.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setMode(String value) {
		this.mode = value;
	}

	/**
	 * Ruft den Wert der myGateway-Eigenschaft ab.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getMyGateway() {
		return myGateway;
	}

	/**
	 * Legt den Wert der myGateway-Eigenschaft fest.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setMyGateway(String value) {
		this.myGateway = value;
	}

	/**
	 * Ruft den Wert der odxSpecificationStatus-Eigenschaft ab.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getODXSpecificationStatus() {
		return odxSpecificationStatus;
	}

	/**
	 * Legt den Wert der odxSpecificationStatus-Eigenschaft fest.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setODXSpecificationStatus(String value) {
		this.odxSpecificationStatus = value;
	}

	/**
	 * Ruft den Wert der connectedBusses-Eigenschaft ab.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getConnectedBusses() {
		return connectedBusses;
	}

	/**
	 * Legt den Wert der connectedBusses-Eigenschaft fest.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setConnectedBusses(String value) {
		this.connectedBusses = value;
	}

	/**
	 * Ruft den Wert der maxBlockSizeToTester-Eigenschaft ab.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getMaxBlockSizeToTester() {
		return maxBlockSizeToTester;
	}

	/**
	 * Legt den Wert der maxBlockSizeToTester-Eigenschaft fest.
	 * 
	 * @param value allowed object is {@link Integer }
	 * 
	 */
	public void setMaxBlockSizeToTester(Integer value) {
		this.maxBlockSizeToTester = value;
	}

	/**
	 * Ruft den Wert der maxBlockSizeGW-Eigenschaft ab.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getMaxBlockSizeGW() {
		return maxBlockSizeGW;
	}

	/**
	 * Legt den Wert der maxBlockSizeGW-Eigenschaft fest.
	 * 
	 * @param value allowed object is {@link Integer }
	 * 
	 */
	public void setMaxBlockSizeGW(Integer value) {
		this.maxBlockSizeGW = value;
	}

}
