package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * A positionable parameter that names a data object either by link or by short name. It also
 * carries its own ID.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LENGTH-KEY", propOrder = { "dopref", "dopsnref" })
public class LENGTHKEY extends POSITIONABLEPARAM {

	// DOP-REF and DOP-SNREF are both optional. Nothing here prevents both or neither from being
	// set.
	@XmlElement(name = "DOP-REF")
	protected ODXLINK dopref;
	@XmlElement(name = "DOP-SNREF")
	protected SNREF dopsnref;
	// XmlID makes this value the identifier that other references resolve against.
	// CollapsedStringAdapter trims it and collapses inner whitespace when reading, so " A  B "
	// becomes "A B".
	@XmlAttribute(name = "ID", required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlID
	@XmlSchemaType(name = "ID")
	protected String id;

	/**
	 * Gets the value of the dopref property.
	 * 
	 * @return possible object is {@link ODXLINK }
	 * 
	 */
	public ODXLINK getDOPREF() {
		return dopref;
	}

	/**
	 * Sets the value of the dopref property.
	 * 
	 * @param value
	 *            allowed object is {@link ODXLINK }
	 * 
	 */
	public void setDOPREF(ODXLINK value) {
		this.dopref = value;
	}

	/**
	 * Gets the value of the dopsnref property.
	 * 
	 * @return possible object is {@link SNREF }
	 * 
	 */
	public SNREF getDOPSNREF() {
		return dopsnref;
	}

	/**
	 * Sets the value of the dopsnref property.
	 * 
	 * @param value
	 *            allowed object is {@link SNREF }
	 * 
	 */
	public void setDOPSNREF(SNREF value) {
		this.dopsnref = value;
	}

	/**
	 * Gets the value of the id property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getID() {
		return id;
	}

	/**
	 * Sets the value of the id property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setID(String value) {
		this.id = value;
	}

}
