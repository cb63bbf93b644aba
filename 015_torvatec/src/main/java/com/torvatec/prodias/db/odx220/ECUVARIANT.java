package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Inherited HIERARCHYELEMENT elements are written before these. propOrder covers only the seven
 * fields declared here and must stay in step with their names, or JAXBContext creation fails.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ECU-VARIANT", propOrder = { "diagvariables", "variablegroups", "ecuvariantpatterns", "autmethods",
		"dyndefinedspec", "accesslevels", "parentrefs" })
public class ECUVARIANT extends HIERARCHYELEMENT {

	// All seven children are optional. Each stays null when its element is absent and is left out
	// when written.
	@XmlElement(name = "DIAG-VARIABLES")
	protected DIAGVARIABLES diagvariables;
	@XmlElement(name = "VARIABLE-GROUPS")
	protected VARIABLEGROUPS variablegroups;
	@XmlElement(name = "ECU-VARIANT-PATTERNS")
	protected ECUVARIANTPATTERNS ecuvariantpatterns;
	@XmlElement(name = "AUT-METHODS")
	protected AUTMETHODS autmethods;
	// A present DYN-DEFINED-SPEC may itself hold no mode infos, so a non-null value does not imply
	// any entries.
	@XmlElement(name = "DYN-DEFINED-SPEC")
	protected DYNDEFINEDSPEC dyndefinedspec;
	@XmlElement(name = "ACCESS-LEVELS")
	protected ACCESSLEVELS accesslevels;
	// PARENT-REFS comes last in this type's sequence, so moving it in propOrder changes the
	// written element order.
	@XmlElement(name = "PARENT-REFS")
	protected PARENTREFS parentrefs;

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

	/**
	 * Gets the value of the ecuvariantpatterns property.
	 * 
	 * @return possible object is {@link ECUVARIANTPATTERNS }
	 * 
	 */
	public ECUVARIANTPATTERNS getECUVARIANTPATTERNS() {
		return ecuvariantpatterns;
	}

	/**
	 * Sets the value of the ecuvariantpatterns property.
	 * 
	 * @param value
	 *            allowed object is {@link ECUVARIANTPATTERNS }
	 * 
	 */
	public void setECUVARIANTPATTERNS(ECUVARIANTPATTERNS value) {
		this.ecuvariantpatterns = value;
	}

	/**
	 * Gets the value of the autmethods property.
	 * 
	 * @return possible object is {@link AUTMETHODS }
	 * 
	 */
	public AUTMETHODS getAUTMETHODS() {
		return autmethods;
	}

	/**
	 * Sets the value of the autmethods property.
	 * 
	 * @param value
	 *            allowed object is {@link AUTMETHODS }
	 * 
	 */
	public void setAUTMETHODS(AUTMETHODS value) {
		this.autmethods = value;
	}

	/**
	 * Gets the value of the dyndefinedspec property.
	 * 
	 * @return possible object is {@link DYNDEFINEDSPEC }
	 * 
	 */
	public DYNDEFINEDSPEC getDYNDEFINEDSPEC() {
		return dyndefinedspec;
	}

	/**
	 * Sets the value of the dyndefinedspec property.
	 * 
	 * @param value
	 *            allowed object is {@link DYNDEFINEDSPEC }
	 * 
	 */
	public void setDYNDEFINEDSPEC(DYNDEFINEDSPEC value) {
		this.dyndefinedspec = value;
	}

	/**
	 * Gets the value of the accesslevels property.
	 * 
	 * @return possible object is {@link ACCESSLEVELS }
	 * 
	 */
	public ACCESSLEVELS getACCESSLEVELS() {
		return accesslevels;
	}

	/**
	 * Sets the value of the accesslevels property.
	 * 
	 * @param value
	 *            allowed object is {@link ACCESSLEVELS }
	 * 
	 */
	public void setACCESSLEVELS(ACCESSLEVELS value) {
		this.accesslevels = value;
	}

	/**
	 * Gets the value of the parentrefs property.
	 * 
	 * @return possible object is {@link PARENTREFS }
	 * 
	 */
	public PARENTREFS getPARENTREFS() {
		return parentrefs;
	}

	/**
	 * Sets the value of the parentrefs property.
	 * 
	 * @param value
	 *            allowed object is {@link PARENTREFS }
	 * 
	 */
	public void setPARENTREFS(PARENTREFS value) {
		this.parentrefs = value;
	}

}
