/*
 * Maps tProcessClass XML values to these enum constants, where each XML value is spelled exactly
 * like its constant name.
 */
package com.torvatec.psdz.talstatus.xml.jaxb;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java-Klasse für tProcessClass.
 * 
 */
@XmlType(name = "tProcessClass")
@XmlEnum
public enum TProcessClass {

	UNKN, HWEL, HWAP, HWFR, CAFD, BTLD, FLSL, SWFL, SWFF, ONPS, IBAD, TLRT, TPRG, FAFP, FCFA, ENTD, NAVD, FCFN, BLUP, FLUP, GWTB, SWFK;

	public String value() {
		return name();
	}

	/**
	 * Matching is exact and case-sensitive: unknown strings throw IllegalArgumentException, and
	 * null throws NullPointerException.
	 */
	public static TProcessClass fromValue(String v) {
		return valueOf(v);
	}

}
