package com.torvatec.esys.domain.jaxb.tal;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * Codierungsart
 * 
 * <p>Java class for tCodingType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="tCodingType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="SHIPMENT"/>
 *     &lt;enumeration value="FA"/>
 *     &lt;enumeration value="FDL"/>
 *     &lt;enumeration value="NCD"/>
 *     &lt;enumeration value="NCD_PROVIDED"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "tCodingType")
@XmlEnum
public enum TCodingType {

	SHIPMENT,
	FA,
	FDL,
	NCD,
	NCD_PROVIDED;

	/**
	 * The XML value is the constant's own name. Renaming a constant changes the string that is
	 * read and written.
	 */
	public String value() {
		return name();
	}

	/**
	 * valueOf is case-sensitive. It throws IllegalArgumentException for an unknown string and
	 * NullPointerException for null.
	 */
	public static TCodingType fromValue(String v) {
		return valueOf(v);
	}

}
