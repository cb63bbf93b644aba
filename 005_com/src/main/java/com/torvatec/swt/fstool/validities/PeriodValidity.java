/*
 * Represents validity for a number of days starting at a begin date, encoded as type byte 3, a
 * length byte, the date text from UtcDate.toUtc, a zero terminator and the day count as a two-byte
 * big-endian value.
 */
package com.torvatec.swt.fstool.validities;

import com.torvatec.swt.fstool.util.UtcDate;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class PeriodValidity extends Validity {
	static final int ID = 3;

	private UtcDate beginDate = null;
	private int days;

	PeriodValidity(UtcDate beginDate, int days) {
		id = ID;
		this.beginDate = beginDate;
		this.days = days;
	}

	/**
	 * @see com.torvatec.swt.fstool.validities.Validity#getEncoded()
	 */
	public byte[] getEncoded() {
		DataOutputStream ds = null;
		try {
			ByteArrayOutputStream bas = new ByteArrayOutputStream();
			ds = new DataOutputStream(bas);

			ds.writeByte(getId());
			String begin = beginDate.toUtc();
			// The three extra bytes cover the terminator and the two-byte day count; a
			// 13-character date gives 16, and parse accepts only 16 or 20.
			int len = begin.length() + 3;
			ds.writeByte(len);
			ds.writeBytes(begin);
			ds.writeByte(0x00);
			// writeShort keeps only the low 16 bits and parse reads them unsigned, so days
			// round-trip only within 0 to 65535.
			ds.writeShort(getDays());

			return bas.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e.getMessage());
		} finally {
			if (ds != null)
				try {
					ds.close();
				} catch (Exception e) {
				}
		}
	}

	public UtcDate getBeginDate() {
		return beginDate;
	}

	public int getDays() {
		return days;
	}

	/**
	 * @see java.lang.Object#equals(Object)
	 */
	public boolean equals(Object o) {
		if (!(o instanceof PeriodValidity))
			return false;

		PeriodValidity val = (PeriodValidity) o;
		return beginDate.equals(val.beginDate) && days == val.days;
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		int hash = 17;
		hash = 37 * hash + beginDate.hashCode();
		hash = 37 * hash + days;
		return hash;
	}

	public String getDescription() {
		return "Zeitraum";
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return "PeriodValidity[beginDate=" + beginDate + ",days=" + days + "]";
	}
}
