package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LEADING-LENGTH-INFO-TYPE", propOrder = { "bitlength" })
public class LEADINGLENGTHINFOTYPE extends DIAGCODEDTYPE {

	// The schema type is unsignedInt, so a long is used to fit values up to 4294967295. Being
	// primitive, a missing element reads as 0.
	@XmlElement(name = "BIT-LENGTH")
	@XmlSchemaType(name = "unsignedInt")
	protected long bitlength;

	/**
	 * Gets the value of the bitlength property.
	 * 
	 */
	public long getBITLENGTH() {
		return bitlength;
	}

	/**
	 * Sets the value of the bitlength property.
	 * 
	 */
	public void setBITLENGTH(long value) {
		this.bitlength = value;
	}

}
