/*
 * Holds a hardware reference as a three-character supplier part and a four-character version,
 * built from the parts, from one seven-character string or from another HWRef. Every constructor
 * and setter keeps these lengths, so getZZZPPPX gives seven characters and getZZZPPP its first
 * six.
 */
package com.torvatec.psdz.api.data.mvb;

import com.torvatec.psdz.api.exceptions.PSdZArgumentException;

public class HWRef {

	private static final String INVALID_VERSION = "\u00FF\u00FF\u00FF\u00FF";
	private static final String INVALID_HWL = "\u00FF\u00FF\u00FF";
	private String mHWLieferant;
	private String mVersion;

	public String toString() {
		return new StringBuffer().append("HWRef, Lieferant: ").append(mHWLieferant).append(" Version: ")
				.append(mVersion).toString();
	}

	public HWRef(String pHWLieferant, String pVersion) {
		setHWLieferant(pHWLieferant);
		setVersion(pVersion);
	}

	/**
	 * Splits the text after the third character: "ABC1234" gives supplier "ABC" and version
	 * "1234". A null argument throws NullPointerException at the length check.
	 */
	public HWRef(String pHWRef) {
		if (pHWRef.length() != 7) {
			throw new PSdZArgumentException("2_2", 751,
					new StringBuffer().append("\"").append(pHWRef)
							.append("\" is not a valid HWRef! HWRef must be 7 characters long").toString(), -1);
		}
		this.mHWLieferant = pHWRef.substring(0, 3);
		this.mVersion = pHWRef.substring(3, 7);
	}

	public HWRef(HWRef pHWRef) {
		this.mHWLieferant = pHWRef.getHWLieferant();
		this.mVersion = pHWRef.getVersion();
	}

	public String getHWLieferant() {
		return mHWLieferant;
	}

	public void setHWLieferant(String pHWLieferant) {
		if (pHWLieferant.length() != 3) {
			throw new PSdZArgumentException("2_2", 703, "HWLieferant must be 3 characters long", -1);
		}
		mHWLieferant = pHWLieferant;
	}

	public String getVersion() {
		return mVersion;
	}

	public void setVersion(String pVersion) {
		if (pVersion.length() != 4) {
			throw new PSdZArgumentException("2_2", 704, "Version must be 4 characters long", -1);
		}
		mVersion = pVersion;
	}

	/**
	 * For supplier "ABC" and version "1234" this gives "ABC123", dropping the last version
	 * character.
	 */
	public String getZZZPPP() {
		return new StringBuffer().append(mHWLieferant).append(mVersion).toString().substring(0, 6);
	}

	public String getZZZPPPX() {
		return new StringBuffer().append(mHWLieferant).append(mVersion).toString();
	}

	/**
	 * Comparing the joined text is the same as comparing both parts, because their lengths are
	 * fixed; a null argument gives false.
	 */
	public boolean equals(Object o) {
		HWRef b = (HWRef) o;
		if (b == null) {
			return false;
		}
		return b.getZZZPPPX().equals(getZZZPPPX());
	}

	/**
	 * Agrees with equals, since equal joined texts of fixed-length parts mean equal parts.
	 */
	public int hashCode() {
		return mHWLieferant.hashCode() ^ mVersion.hashCode();
	}

	/**
	 * Tests, if this HW reference is a valid reference (i.e. not just a
	 * placeholder).
	 * 
	 * @return True, if HW reference is valid, False otherwise.
	 */
	public boolean isValid() {
		// A match of either part with its placeholder is enough to make the reference invalid.
		return !(mHWLieferant.equals(INVALID_HWL) || mVersion.equals(INVALID_VERSION));
	}
}
