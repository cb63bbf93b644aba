/*
 * Wraps the byte array of an extended authentication value and tests whether it carries any
 * non-zero byte.
 */
package com.torvatec.psdz.vehicle.connection.authentication;

public class ExtendedAuthValue {

	private byte[] mExtendedAuthValue = new byte[0];

	public ExtendedAuthValue() {
	}

	public ExtendedAuthValue(byte[] pExtendedAuthValue) {
		this.mExtendedAuthValue = pExtendedAuthValue;
	}

	public byte[] getExtendedAuthValue() {
		return this.mExtendedAuthValue;
	}

	/**
	 * A null array counts as empty, and one non-zero byte anywhere makes the value not empty; an
	 * array of all zeros such as {0, 0} is empty.
	 */
	public boolean isEmpty() {
		if (mExtendedAuthValue != null) {
			if (mExtendedAuthValue.length == 0) {
				return false;
			}

			for (byte b : mExtendedAuthValue) {

				if (b != 0) {
					return false;
				}
			}
		}

		return true;
	}

	public void setExtendedAuthValue(byte[] pExtendedAuthValue) {
		this.mExtendedAuthValue = pExtendedAuthValue;
	}
}
