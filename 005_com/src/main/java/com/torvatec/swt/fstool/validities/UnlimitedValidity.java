/*
 * Represents validity without limit, encoded as the two bytes type 1 and length 0.
 */
package com.torvatec.swt.fstool.validities;

/**
 * Gültigkeit ohne Beschränkung.
 *
 */
public class UnlimitedValidity extends Validity {
	static final int ID = 1;

	/**
	 * One shared array serves every call to getEncoded, so no copy is made per call.
	 */
	private static final byte[] CODE = { (byte) ID, 0x00 };

	UnlimitedValidity() {
		id = ID;
	}

	/**
	 * @see com.torvatec.swt.fstool.validities.Validity#getEncoded()
	 */
	public byte[] getEncoded() {
		return CODE;
	}

	/**
	 * @see java.lang.Object#equals(Object)
	 */
	public boolean equals(Object o) {
		return o instanceof UnlimitedValidity;
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		// A constant hash fits equals, which treats all instances as equal.
		int hash = 0xffffffef;
		return hash;
	}

	public String getDescription() {
		return "Unbegrenzt";
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return "UnlimitedValidity";
	}
}
