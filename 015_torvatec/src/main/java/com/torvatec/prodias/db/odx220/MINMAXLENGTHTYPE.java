package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * Note that the propOrder writes MAX-LENGTH before MIN-LENGTH.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MIN-MAX-LENGTH-TYPE", propOrder = { "maxlength", "minlength" })
public class MINMAXLENGTHTYPE extends DIAGCODEDTYPE {

	// A boxed Long, so an absent MAX-LENGTH stays null rather than 0. Check it for null before
	// unboxing.
	@XmlElement(name = "MAX-LENGTH")
	@XmlSchemaType(name = "unsignedInt")
	protected Long maxlength;
	// Primitive, so an absent MIN-LENGTH reads as 0. Nothing checks that it is not above
	// MAX-LENGTH.
	@XmlElement(name = "MIN-LENGTH")
	@XmlSchemaType(name = "unsignedInt")
	protected long minlength;
	// Required attribute, but it stays null until it is set or unmarshalled.
	@XmlAttribute(name = "TERMINATION", required = true)
	protected TERMINATION termination;

	/**
	 * Gets the value of the maxlength property.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getMAXLENGTH() {
		return maxlength;
	}

	/**
	 * Sets the value of the maxlength property.
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 * 
	 */
	public void setMAXLENGTH(Long value) {
		this.maxlength = value;
	}

	/**
	 * Gets the value of the minlength property.
	 * 
	 */
	public long getMINLENGTH() {
		return minlength;
	}

	/**
	 * Sets the value of the minlength property.
	 * 
	 */
	public void setMINLENGTH(long value) {
		this.minlength = value;
	}

	/**
	 * Gets the value of the termination property.
	 * 
	 * @return possible object is {@link TERMINATION }
	 * 
	 */
	public TERMINATION getTERMINATION() {
		return termination;
	}

	/**
	 * Sets the value of the termination property.
	 * 
	 * @param value
	 *            allowed object is {@link TERMINATION }
	 * 
	 */
	public void setTERMINATION(TERMINATION value) {
		this.termination = value;
	}

}
