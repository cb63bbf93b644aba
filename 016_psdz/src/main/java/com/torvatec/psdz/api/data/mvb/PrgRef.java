/*
 * Holds a program reference made of an HWRef, a project variant character, a program version and a
 * creator character. It parses from and prints to one twelve-character string, HWRef text first,
 * and compares by all four fields.
 */
package com.torvatec.psdz.api.data.mvb;

public class PrgRef {
	/**
	 * Built through the string constructor, so its first seven characters are parsed as an HWRef
	 * when the class loads.
	 */
	public static final PrgRef INVALID = new PrgRef("FFFFFFFFFFFF");
	private char mErstellerProgVersion;
	private HWRef mHWRef;
	private String mProgVersion;
	private char mProjectVariant;

	public String toString() {
		return new StringBuffer().append("PrgRef, Ersteller: ").append(mErstellerProgVersion).append(" HWRef: ")
				.append(mHWRef.toString()).append(" ProgVersion: ").append(mProgVersion).append(" ProjectVariant: ")
				.append(mProjectVariant).toString();
	}

	/**
	 * Takes the parts as given, without the lengths the string form implies.
	 */
	public PrgRef(char pErstellerProgVersion, HWRef pHWRef, String pProgVersion, char pProjectVariant) {
		this.mErstellerProgVersion = pErstellerProgVersion;
		this.mHWRef = pHWRef;
		this.mProgVersion = pProgVersion;
		this.mProjectVariant = pProjectVariant;
	}

	/**
	 * Reads fixed positions, 0-6 HWRef, 7 variant, 8-10 version and 11 creator, so "ABC1234X567Y"
	 * gives HWRef "ABC1234", variant 'X', version "567" and creator 'Y'. A string shorter than
	 * twelve characters throws StringIndexOutOfBoundsException, and characters after the twelfth
	 * are ignored.
	 */
	public PrgRef(String pPrgRefString) {
		this.mHWRef = new HWRef(pPrgRefString.substring(0, 7));
		this.mProjectVariant = pPrgRefString.charAt(7);
		this.mProgVersion = pPrgRefString.substring(8, 11);
		this.mErstellerProgVersion = pPrgRefString.charAt(11);
	}

	/**
	 * Joins the parts in the order the string constructor reads them, so a parsed reference prints
	 * back to its source text.
	 */
	public String getAsString() {
		return new StringBuffer().append(mHWRef.getZZZPPPX()).append(mProjectVariant).append(mProgVersion)
				.append(mErstellerProgVersion).toString();
	}

	public char getErstellerProgVersion() {
		return mErstellerProgVersion;
	}

	public void setErstellerProgVersion(char pErstellerProgVersion) {
		mErstellerProgVersion = pErstellerProgVersion;
	}

	public HWRef getHWRef() {
		return mHWRef;
	}

	public void setHWRef(HWRef pHWRef) {
		mHWRef = pHWRef;
	}

	public String getProgVersion() {
		return mProgVersion;
	}

	public void setProgVersion(String pProgVersion) {
		mProgVersion = pProgVersion;
	}

	public char getProjectVariant() {
		return mProjectVariant;
	}

	public void setProjectVariant(char pProjectVariant) {
		mProjectVariant = pProjectVariant;
	}

	public boolean equals(Object o) {
		PrgRef b = (PrgRef) o;
		if (b == null) {
			return false;
		}
		if (b.mErstellerProgVersion != mErstellerProgVersion) {
			return false;
		}
		if (!b.mHWRef.equals(mHWRef)) {
			return false;
		}
		if (!b.mProgVersion.equals(mProgVersion)) {
			return false;
		}
		if (b.mProjectVariant != mProjectVariant) {
			return false;
		}
		return true;
	}

	/**
	 * Uses only the HWRef and the version, which equals also compares, so equal objects hash
	 * alike.
	 */
	public int hashCode() {
		return mHWRef.hashCode() ^ mProgVersion.hashCode();
	}
}
