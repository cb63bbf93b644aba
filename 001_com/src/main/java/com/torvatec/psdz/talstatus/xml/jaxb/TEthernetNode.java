/*
 * Binds one Ethernet node of a topology entirely from XML attributes, with no child elements.
 * Field access maps each protected field to the attribute name given in its annotation.
 */
package com.torvatec.psdz.talstatus.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tEthernetNode")
public class TEthernetNode {

	/**
	 * Attribute names are matched case-sensitively, so Basevariant and DiagAddress must keep this
	 * capitalisation, while myParent and isConsistent start lower-case.
	 */
	@XmlAttribute(name = "Basevariant")
	protected String basevariant;
	/**
	 * All values, the address included, stay as raw strings; no parsing or range check happens
	 * here.
	 */
	@XmlAttribute(name = "DiagAddress")
	protected String diagAddress;
	@XmlAttribute(name = "Bus")
	protected String bus;
	@XmlAttribute(name = "FlashModeType")
	protected String flashModeType;
	@XmlAttribute(name = "myParent")
	protected String myParent;
	@XmlAttribute(name = "ModeChangeParent")
	protected Boolean modeChangeParent;
	@XmlAttribute(name = "isConsistent")
	protected Boolean isConsistent;
	@XmlAttribute(name = "InconsistencyCause")
	protected String inconsistencyCause;

	public String getBasevariant() {
		return basevariant;
	}

	public void setBasevariant(String value) {
		this.basevariant = value;
	}

	public String getDiagAddress() {
		return diagAddress;
	}

	public void setDiagAddress(String value) {
		this.diagAddress = value;
	}

	public String getBus() {
		return bus;
	}

	public void setBus(String value) {
		this.bus = value;
	}

	public String getFlashModeType() {
		return flashModeType;
	}

	public void setFlashModeType(String value) {
		this.flashModeType = value;
	}

	public String getMyParent() {
		return myParent;
	}

	public void setMyParent(String value) {
		this.myParent = value;
	}

	/**
	 * The Boolean getters use the is prefix yet return the wrapper, which is null when the
	 * attribute is absent, so callers must check it before unboxing.
	 */
	public Boolean isModeChangeParent() {
		return modeChangeParent;
	}

	public void setModeChangeParent(Boolean value) {
		this.modeChangeParent = value;
	}

	public Boolean isIsConsistent() {
		return isConsistent;
	}

	public void setIsConsistent(Boolean value) {
		this.isConsistent = value;
	}


	public String getInconsistencyCause() {
		return inconsistencyCause;
	}

	public void setInconsistencyCause(String value) {
		this.inconsistencyCause = value;
	}
}
