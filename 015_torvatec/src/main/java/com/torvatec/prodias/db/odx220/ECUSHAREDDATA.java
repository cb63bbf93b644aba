package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB writes the inherited DIAGLAYER elements first and then these two in propOrder, so propOrder
 * names only the fields declared here.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ECU-SHARED-DATA", propOrder = { "diagvariables", "variablegroups" })
public class ECUSHAREDDATA extends DIAGLAYER {

	// Both elements are optional, and a null value leaves the element out when written.
	@XmlElement(name = "DIAG-VARIABLES")
	protected DIAGVARIABLES diagvariables;
	@XmlElement(name = "VARIABLE-GROUPS")
	protected VARIABLEGROUPS variablegroups;

	/**
	 * Gets the value of the diagvariables property.
	 * 
	 * @return possible object is {@link DIAGVARIABLES }
	 * 
	 */
	public DIAGVARIABLES getDIAGVARIABLES() {
		return diagvariables;
	}

	/**
	 * Sets the value of the diagvariables property.
	 * 
	 * @param value
	 *            allowed object is {@link DIAGVARIABLES }
	 * 
	 */
	public void setDIAGVARIABLES(DIAGVARIABLES value) {
		this.diagvariables = value;
	}

	/**
	 * Gets the value of the variablegroups property.
	 * 
	 * @return possible object is {@link VARIABLEGROUPS }
	 * 
	 */
	public VARIABLEGROUPS getVARIABLEGROUPS() {
		return variablegroups;
	}

	/**
	 * Sets the value of the variablegroups property.
	 * 
	 * @param value
	 *            allowed object is {@link VARIABLEGROUPS }
	 * 
	 */
	public void setVARIABLEGROUPS(VARIABLEGROUPS value) {
		this.variablegroups = value;
	}

}
