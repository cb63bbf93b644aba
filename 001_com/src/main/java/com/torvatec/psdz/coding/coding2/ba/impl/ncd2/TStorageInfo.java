/*
 * Maps a storage range made of start, end and mask elements. The empty propOrder lets the three
 * children appear in any order. start and end are unbounded integers, and nothing checks that
 * start is not greater than end.
 */
package com.torvatec.psdz.coding.coding2.ba.impl.ncd2;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
	name = "tStorageInfo",
	namespace = "http://torvatec.com/2005/psdz.data.caf",
	propOrder = {}
)
public class TStorageInfo {
	@XmlElement(required = true)
	protected BigInteger start;
	@XmlElement(required = true)
	protected BigInteger end;
	// The mask text goes through Adapter1 on read and write, so the field holds the adapter's
	// result rather than the raw text.
	@XmlElement(required = true)
	@XmlJavaTypeAdapter(Adapter1.class)
	protected String mask;

	public BigInteger getStart() {
		return this.start;
	}

	public void setStart(BigInteger value) {
		this.start = value;
	}

	public BigInteger getEnd() {
		return this.end;
	}

	public void setEnd(BigInteger value) {
		this.end = value;
	}

	public String getMask() {
		return this.mask;
	}

	public void setMask(String value) {
		this.mask = value;
	}
}
