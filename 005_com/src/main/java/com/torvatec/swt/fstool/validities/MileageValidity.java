/*
 * Represents validity between a start and end mileage and encodes it as type byte 4, length byte 8
 * and the two values as big-endian ints, ten bytes in all. Validity.parse reverses this layout and
 * rejects any length other than 8.
 */
package com.torvatec.swt.fstool.validities;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class MileageValidity extends Validity {
	static final int ID = 4;

	private int startMileage = 0;
	private int endMileage = 0;

	MileageValidity(int startMileage, int endMileage) {
		id = ID;
		this.startMileage = startMileage;
		this.endMileage = endMileage;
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
			// The length is fixed at two four-byte ints, with the start written before the end,
			// which is the order parse reads them in.
			int len = 8;
			ds.writeByte(len);
			ds.writeInt(getStartMileage());
			ds.writeInt(getEndMileage());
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

	public int getStartMileage() {
		return startMileage;
	}

	public int getEndMileage() {
		return endMileage;
	}

	/**
	 * @see java.lang.Object#equals(Object)
	 */
	public boolean equals(Object o) {
		if (!(o instanceof MileageValidity))
			return false;

		MileageValidity val = (MileageValidity) o;
		return startMileage == val.startMileage
				&& endMileage == val.endMileage;
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		// Both fields go into the same 17/37 scheme as the other validities, so instances that
		// equals treats as equal share a hash.
		int hash = 17;
		hash = 37 * hash + startMileage;
		hash = 37 * hash + endMileage;
		return hash;
	}

	public String getDescription() {
		return "Kilometerleistung";
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return "MileageValidity[startMileage=" + startMileage
				+ ",endMileage=" + endMileage + "]";
	}
}
