package com.torvatec.esys.gui;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;

/**
 * Check digit (9th character) of a 17-character VIN: the characters are given values (digits
 * themselves, letters by the usual table), weighted by position and summed; the sum modulo 11 is
 * the check digit, 10 being written as 'X'.
 */
public class VinChecksum {

	private static final int[] WEIGHTS = { 8, 7, 6, 5, 4, 3, 2, 10, 0, 9, 8, 7, 6, 5, 4, 3, 2 };
	private static final String LETTER_VALUES = "ABCDEFGH" + "JKLMN" + "P" + "R" + "STUVWXYZ";
	private static final int[] VALUES = { 1, 2, 3, 4, 5, 6, 7, 8, 1, 2, 3, 4, 5, 7, 9, 2, 3, 4, 5, 6, 7, 8, 9 };
	private static final int CHECK_POSITION = 8;

	private String vin;

	public VinChecksum(String vin) {
		this.vin = vin == null ? "" : vin.trim().toUpperCase();
	}

	/**
	 * Checks the check digit. A wrong one gives G187; afterwards {@link #getVin()} holds the VIN
	 * with the right check digit. A VIN that is no 17-character VIN (or holds I, O, Q) gives G068.
	 */
	public void CalculateVinChecksum() throws EsysException {
		if (!vin.matches("[A-HJ-NPR-Z0-9]{17}")) {
			throw new EsysAppException("G068");
		}
		int sum = 0;
		for (int i = 0; i < vin.length(); i++) {
			sum += value(vin.charAt(i)) * WEIGHTS[i];
		}
		int rest = sum % 11;
		char check = rest == 10 ? 'X' : (char) ('0' + rest);
		if (vin.charAt(CHECK_POSITION) != check) {
			String given = vin;
			vin = vin.substring(0, CHECK_POSITION) + check + vin.substring(CHECK_POSITION + 1);
			throw new EsysAppException("G187", new Object[] { given, vin });
		}
	}

	private static int value(char c) {
		if (Character.isDigit(c)) {
			return c - '0';
		}
		return VALUES[LETTER_VALUES.indexOf(c)];
	}

	/** @return the VIN, with the corrected check digit after a G187 */
	public String getVin() {
		return vin;
	}
}
