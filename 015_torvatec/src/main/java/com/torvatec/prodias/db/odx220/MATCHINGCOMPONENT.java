package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Describes one expected result. It pairs an expected value and an output parameter short name
 * with an optional job or diagnostic communication reference.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MATCHING-COMPONENT", propOrder = { "expectedvalue", "outparamifsnref", "multipleecujobref",
		"diagcommref" })
public class MATCHINGCOMPONENT {

	// EXPECTED-VALUE is kept as text and is not converted here.
	@XmlElement(name = "EXPECTED-VALUE", required = true)
	protected String expectedvalue;
	// Required in the schema, but nothing here rejects null.
	@XmlElement(name = "OUT-PARAM-IF-SNREF", required = true)
	protected SNREF outparamifsnref;
	// MULTIPLE-ECU-JOB-REF and DIAG-COMM-REF are both optional. Nothing here enforces that exactly
	// one is set.
	@XmlElement(name = "MULTIPLE-ECU-JOB-REF")
	protected ODXLINK multipleecujobref;
	@XmlElement(name = "DIAG-COMM-REF")
	protected ODXLINK diagcommref;

	/**
	 * Gets the value of the expectedvalue property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getEXPECTEDVALUE() {
		return expectedvalue;
	}

	/**
	 * Sets the value of the expectedvalue property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setEXPECTEDVALUE(String value) {
		this.expectedvalue = value;
	}

	/**
	 * Gets the value of the outparamifsnref property.
	 * 
	 * @return possible object is {@link SNREF }
	 * 
	 */
	public SNREF getOUTPARAMIFSNREF() {
		return outparamifsnref;
	}

	/**
	 * Sets the value of the outparamifsnref property.
	 * 
	 * @param value
	 *            allowed object is {@link SNREF }
	 * 
	 */
	public void setOUTPARAMIFSNREF(SNREF value) {
		this.outparamifsnref = value;
	}

	/**
	 * Gets the value of the multipleecujobref property.
	 * 
	 * @return possible object is {@link ODXLINK }
	 * 
	 */
	public ODXLINK getMULTIPLEECUJOBREF() {
		return multipleecujobref;
	}

	/**
	 * Sets the value of the multipleecujobref property.
	 * 
	 * @param value
	 *            allowed object is {@link ODXLINK }
	 * 
	 */
	public void setMULTIPLEECUJOBREF(ODXLINK value) {
		this.multipleecujobref = value;
	}

	/**
	 * Gets the value of the diagcommref property.
	 * 
	 * @return possible object is {@link ODXLINK }
	 * 
	 */
	public ODXLINK getDIAGCOMMREF() {
		return diagcommref;
	}

	/**
	 * Sets the value of the diagcommref property.
	 * 
	 * @param value
	 *            allowed object is {@link ODXLINK }
	 * 
	 */
	public void setDIAGCOMMREF(ODXLINK value) {
		this.diagcommref = value;
	}

}
