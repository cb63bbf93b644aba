/*
 * Represents validity between a start and end operating hour, with the same layout as mileage
 * validity but type byte 5: a length byte of 8 followed by the start and end hour as big-endian
 * four-byte ints. Validity.parse reads this back and rejects any other length.
 */
package com.torvatec.swt.fstool.validities;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class OperatingHoursValidity extends Validity {
	static final int ID = 5;

	private int startOperatingHour = 0;
	private int endOperatingHour = 0;

	OperatingHoursValidity(int startOperatingHour, int endOperatingHour) {
		id = ID;
		this.startOperatingHour = startOperatingHour;
		this.endOperatingHour = endOperatingHour;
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
			// The length byte counts only the value part, 4 + 4 bytes; the type and length bytes
			// are not included, so the output is ten bytes.
			int len = 8;
			ds.writeByte(len);
			ds.writeInt(getStartOperatingHour());
			ds.writeInt(getEndOperatingHour());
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

	public int getStartOperatingHour() {
		return startOperatingHour;
	}

	public int getEndOperatingHour() {
		return endOperatingHour;
	}

	/**
	 * @see java.lang.Object#equals(Object)
	 */
	public boolean equals(Object o) {
		if (!(o instanceof OperatingHoursValidity))
			return false;

		OperatingHoursValidity val = (OperatingHoursValidity) o;
		// Only the two hour fields decide equality; the id is fixed at 5 for every instance, so it
		// need not be compared.
		return startOperatingHour == val.startOperatingHour
				&& endOperatingHour == val.endOperatingHour;
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		int hash = 17;
		hash = 37 * hash + startOperatingHour;
		hash = 37 * hash + endOperatingHour;
		return hash;
	}

	public String getDescription() {
		return "Betriebsstunden";
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return "OperatingHoursValidity[startOperatingHour="
				+ startOperatingHour + ",endOperatingHour=" + endOperatingHour
				+ "]";
	}
}
