package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Groups the required SESSIONS, DATABLOCKS and FLASHDATAS children. They are written in that
 * order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MEM", propOrder = { "sessions", "datablocks", "flashdatas" })
public class MEM {

	// Each getter returns null until the field is set or unmarshalled. Nothing here enforces the
	// required flags.
	@XmlElement(name = "SESSIONS", required = true)
	protected SESSIONS sessions;
	@XmlElement(name = "DATABLOCKS", required = true)
	protected DATABLOCKS datablocks;
	@XmlElement(name = "FLASHDATAS", required = true)
	protected FLASHDATAS flashdatas;

	/**
	 * Gets the value of the sessions property.
	 * 
	 * @return possible object is {@link SESSIONS }
	 * 
	 */
	public SESSIONS getSESSIONS() {
		return sessions;
	}

	/**
	 * Sets the value of the sessions property.
	 * 
	 * @param value
	 *            allowed object is {@link SESSIONS }
	 * 
	 */
	public void setSESSIONS(SESSIONS value) {
		this.sessions = value;
	}

	/**
	 * Gets the value of the datablocks property.
	 * 
	 * @return possible object is {@link DATABLOCKS }
	 * 
	 */
	public DATABLOCKS getDATABLOCKS() {
		return datablocks;
	}

	/**
	 * Sets the value of the datablocks property.
	 * 
	 * @param value
	 *            allowed object is {@link DATABLOCKS }
	 * 
	 */
	public void setDATABLOCKS(DATABLOCKS value) {
		this.datablocks = value;
	}

	/**
	 * Gets the value of the flashdatas property.
	 * 
	 * @return possible object is {@link FLASHDATAS }
	 * 
	 */
	public FLASHDATAS getFLASHDATAS() {
		return flashdatas;
	}

	/**
	 * Sets the value of the flashdatas property.
	 * 
	 * @param value
	 *            allowed object is {@link FLASHDATAS }
	 * 
	 */
	public void setFLASHDATAS(FLASHDATAS value) {
		this.flashdatas = value;
	}

}
