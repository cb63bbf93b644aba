package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Flash data held inline as the text of a DATA element. This is the only child it adds to what
 * FLASHDATA maps.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "INTERN-FLASHDATA", propOrder = { "data" })
public class INTERNFLASHDATA extends FLASHDATA {

	// The schema marks this element required, but nothing here rejects a null value.
	@XmlElement(name = "DATA", required = true)
	protected String data;

	/**
	 * Gets the value of the data property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDATA() {
		return data;
	}

	/**
	 * Sets the value of the data property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDATA(String value) {
		this.data = value;
	}

}
