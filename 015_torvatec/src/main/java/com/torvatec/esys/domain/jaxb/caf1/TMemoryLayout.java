/*
 * Binds the tMemoryLayout enumeration, where each constant's XML text is exactly its Java name.
 */
package com.torvatec.esys.domain.jaxb.caf1;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "tMemoryLayout", namespace = "http://torvatec.com/2005/psdz.data.caf")
@XmlEnum
public enum TMemoryLayout {

	BYTE, WORDMSB, WORDLSB;

	public String value() {
		return name();
	}

	/**
	 * valueOf throws IllegalArgumentException for unknown or differently cased text, and
	 * NullPointerException for null.
	 */
	public static TMemoryLayout fromValue(String v) {
		return valueOf(v);
	}

}
