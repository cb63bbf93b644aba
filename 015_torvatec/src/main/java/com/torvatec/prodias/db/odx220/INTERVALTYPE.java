package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "INTERVAL-TYPE")
@XmlEnum
public enum INTERVALTYPE {

	OPEN, CLOSED, INFINITE;

	/**
	 * Each constant's name is its XML literal, so name() is the serialised value.
	 */
	public String value() {
		return name();
	}

	/**
	 * Throws IllegalArgumentException for any other text, including a different case.
	 */
	public static INTERVALTYPE fromValue(String v) {
		return valueOf(v);
	}

}
