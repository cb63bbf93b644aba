/*
 * Compression states whose XML value is the constant name itself, so fromValue throws
 * IllegalArgumentException on any unmatched string.
 */
package com.torvatec.psdz.pdx.access.jaxb.swe;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "COMPRESSION-STATUS")
@XmlEnum
public enum COMPRESSIONSTATUS {

	COMPRESSED,
	UNCOMPRESSED,
	UNDEFINED;

	public String value() {
		return name();
	}

	public static COMPRESSIONSTATUS fromValue(String v) {
		return valueOf(v);
	}

}
