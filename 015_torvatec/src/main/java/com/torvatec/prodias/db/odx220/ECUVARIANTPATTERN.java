package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A single pattern consists only of its MATCHING-PARAMETERS element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ECU-VARIANT-PATTERN", propOrder = { "matchingparameters" })
public class ECUVARIANTPATTERN {

	// Required is not enforced on read without a schema, so this can be null.
	@XmlElement(name = "MATCHING-PARAMETERS", required = true)
	protected MATCHINGPARAMETERS matchingparameters;

	/**
	 * Gets the value of the matchingparameters property.
	 * 
	 * @return possible object is {@link MATCHINGPARAMETERS }
	 * 
	 */
	public MATCHINGPARAMETERS getMATCHINGPARAMETERS() {
		return matchingparameters;
	}

	/**
	 * Sets the value of the matchingparameters property.
	 * 
	 * @param value
	 *            allowed object is {@link MATCHINGPARAMETERS }
	 * 
	 */
	public void setMATCHINGPARAMETERS(MATCHINGPARAMETERS value) {
		this.matchingparameters = value;
	}

}
