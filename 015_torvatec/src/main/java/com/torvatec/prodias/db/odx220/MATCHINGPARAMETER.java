package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Matches by short names only. All three children are required and are written in the order
 * expected value, diagnostic communication, output parameter.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MATCHING-PARAMETER", propOrder = { "expectedvalue", "diagcommsnref", "outparamifsnref" })
public class MATCHINGPARAMETER {

	// EXPECTED-VALUE is kept as text and is not converted here.
	@XmlElement(name = "EXPECTED-VALUE", required = true)
	protected String expectedvalue;
	// Both short name references are required in the schema, but nothing here rejects null.
	@XmlElement(name = "DIAG-COMM-SNREF", required = true)
	protected SNREF diagcommsnref;
	@XmlElement(name = "OUT-PARAM-IF-SNREF", required = true)
	protected SNREF outparamifsnref;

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
	 * Gets the value of the diagcommsnref property.
	 * 
	 * @return possible object is {@link SNREF }
	 * 
	 */
	public SNREF getDIAGCOMMSNREF() {
		return diagcommsnref;
	}

	/**
	 * Sets the value of the diagcommsnref property.
	 * 
	 * @param value
	 *            allowed object is {@link SNREF }
	 * 
	 */
	public void setDIAGCOMMSNREF(SNREF value) {
		this.diagcommsnref = value;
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

}
