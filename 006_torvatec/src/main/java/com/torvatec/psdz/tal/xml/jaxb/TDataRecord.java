package com.torvatec.psdz.tal.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tDataRecord", propOrder = { "value" })
public class TDataRecord {

	// This is the element's text content. A class with an XmlValue field may hold only attributes
	// besides it, so adding an element field breaks the JAXB context.
	@XmlValue
	protected String value;

	// Written as an attribute, so it stays outside the propOrder list.
	@XmlAttribute(name = "dataIdentifier")
	protected String dataIdentifier;

	/**
	 * Gets the value of the value property.
	 *
	 * @return possible object is {@link String }
	 */
	public String getValue() {
		return value;
	}

	/**
	 * Sets the value of the value property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 */
	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * Gets the value of the dataIdentifier property.
	 *
	 * @return possible object is {@link String }
	 */
	public String getDataIdentifier() {
		return dataIdentifier;
	}

	/**
	 * Sets the value of the dataIdentifier property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 */
	public void setDataIdentifier(String value) {
		dataIdentifier = value;
	}
	
}
