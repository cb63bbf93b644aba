package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Maps INTERNAL-CONSTR through its fields. The propOrder writes the lower limit first, then the
 * upper limit, then the scale constraints.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "INTERNAL-CONSTR", propOrder = { "lowerlimit", "upperlimit", "scaleconstrs" })
public class INTERNALCONSTR {

	// Both limits are optional and stay null when absent. A LIMIT without an INTERVAL-TYPE
	// attribute reports CLOSED.
	@XmlElement(name = "LOWER-LIMIT")
	protected LIMIT lowerlimit;
	@XmlElement(name = "UPPER-LIMIT")
	protected LIMIT upperlimit;
	// Stays null when the SCALE-CONSTRS element is absent.
	@XmlElement(name = "SCALE-CONSTRS")
	protected SCALECONSTRS scaleconstrs;

	/**
	 * Gets the value of the lowerlimit property.
	 * 
	 * @return possible object is {@link LIMIT }
	 * 
	 */
	public LIMIT getLOWERLIMIT() {
		return lowerlimit;
	}

	/**
	 * Sets the value of the lowerlimit property.
	 * 
	 * @param value
	 *            allowed object is {@link LIMIT }
	 * 
	 */
	public void setLOWERLIMIT(LIMIT value) {
		this.lowerlimit = value;
	}

	/**
	 * Gets the value of the upperlimit property.
	 * 
	 * @return possible object is {@link LIMIT }
	 * 
	 */
	public LIMIT getUPPERLIMIT() {
		return upperlimit;
	}

	/**
	 * Sets the value of the upperlimit property.
	 * 
	 * @param value
	 *            allowed object is {@link LIMIT }
	 * 
	 */
	public void setUPPERLIMIT(LIMIT value) {
		this.upperlimit = value;
	}

	/**
	 * Gets the value of the scaleconstrs property.
	 * 
	 * @return possible object is {@link SCALECONSTRS }
	 * 
	 */
	public SCALECONSTRS getSCALECONSTRS() {
		return scaleconstrs;
	}

	/**
	 * Sets the value of the scaleconstrs property.
	 * 
	 * @param value
	 *            allowed object is {@link SCALECONSTRS }
	 * 
	 */
	public void setSCALECONSTRS(SCALECONSTRS value) {
		this.scaleconstrs = value;
	}

}
