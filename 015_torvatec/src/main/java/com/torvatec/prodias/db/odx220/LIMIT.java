package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * The limit value is the element's text. It is kept as a String and never parsed as a number here.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LIMIT", propOrder = { "value" })
public class LIMIT {

	@XmlValue
	protected String value;
	// Stays null when the attribute is absent. Read it through the getter to get the default.
	@XmlAttribute(name = "INTERVAL-TYPE")
	protected INTERVALTYPE intervaltype;

	/**
	 * Gets the value of the value property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getValue() {
		return value;
	}

	/**
	 * Sets the value of the value property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * Gets the value of the intervaltype property.
	 * 
	 * @return possible object is {@link INTERVALTYPE }
	 * 
	 */
	public INTERVALTYPE getINTERVALTYPE() {
		// A missing attribute reads as CLOSED, but the field stays null. Marshalling therefore
		// writes no INTERVAL-TYPE until one is set explicitly.
		if (intervaltype == null) {
			return INTERVALTYPE.CLOSED;
		} else {
			return intervaltype;
		}
	}

	/**
	 * Sets the value of the intervaltype property.
	 * 
	 * @param value
	 *            allowed object is {@link INTERVALTYPE }
	 * 
	 */
	public void setINTERVALTYPE(INTERVALTYPE value) {
		this.intervaltype = value;
	}

}
