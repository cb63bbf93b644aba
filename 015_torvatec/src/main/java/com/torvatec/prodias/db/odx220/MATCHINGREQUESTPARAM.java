package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MATCHING-REQUEST-PARAM", propOrder = { "requestbytepos", "bytelength" })
public class MATCHINGREQUESTPARAM extends POSITIONABLEPARAM {

	// A signed int, unlike the byte length. Being primitive, a missing element reads as 0.
	@XmlElement(name = "REQUEST-BYTE-POS")
	protected int requestbytepos;
	// The schema type is unsignedInt, so a long holds values up to 4294967295. A missing element
	// reads as 0.
	@XmlElement(name = "BYTE-LENGTH")
	@XmlSchemaType(name = "unsignedInt")
	protected long bytelength;

	/**
	 * Gets the value of the requestbytepos property.
	 * 
	 */
	public int getREQUESTBYTEPOS() {
		return requestbytepos;
	}

	/**
	 * Sets the value of the requestbytepos property.
	 * 
	 */
	public void setREQUESTBYTEPOS(int value) {
		this.requestbytepos = value;
	}

	/**
	 * Gets the value of the bytelength property.
	 * 
	 */
	public long getBYTELENGTH() {
		return bytelength;
	}

	/**
	 * Sets the value of the bytelength property.
	 * 
	 */
	public void setBYTELENGTH(long value) {
		this.bytelength = value;
	}

}
