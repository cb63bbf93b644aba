/*
 * Gives each of three protocols an integer code, which toString prints and parse maps back from a
 * numeric string.
 */
package com.torvatec.psdz.api.data;

public enum ProgrammingProtocol {
	RSU(2), PSdZ(0), MGU(1);

	private final int mProtocol;

	private ProgrammingProtocol(int protocol) {
		this.mProtocol = protocol;

	}

	@Override
	public String toString() {
		return this.mProtocol + "";
	}

	public static ProgrammingProtocol parse(final String pValue) {

		for (ProgrammingProtocol pp : ProgrammingProtocol.values()) {

			// A non-numeric string throws NumberFormatException here.
			if (pp.mProtocol == Integer.parseInt(pValue)) {
				return pp;
			}
		}
		// A numeric code with no constant, such as "5", returns null.
		return null;
	}
}
