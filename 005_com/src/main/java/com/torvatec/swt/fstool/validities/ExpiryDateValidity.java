/*
 * Represents validity up to an end date and serializes it as a tag-length-value record: the type
 * byte 2, a length byte, the date text from UtcDate.toUtc and a zero terminator. Validity.parse
 * reads this layout back and accepts only a length of 14 or 18.
 */
package com.torvatec.swt.fstool.validities;

import com.torvatec.swt.fstool.util.UtcDate;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ExpiryDateValidity extends Validity {
	static final int ID = 2;

	private UtcDate endDate = null;

	ExpiryDateValidity(UtcDate endDate) {
		id = ID;
		this.endDate = endDate;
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
			String end = endDate.toUtc();
			// The length counts the date text plus the trailing zero byte, so a 13-character date
			// gives 14; parse rejects any value other than 14 or 18.
			int len = end.length() + 1;
			ds.writeByte(len);
			ds.writeBytes(end);
			ds.write(0x00);
			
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

	public UtcDate getEndDate() {
		return endDate;
	}

	/**
	 * @see java.lang.Object#equals(Object)
	 */
	public boolean equals(Object o) {
		if (!(o instanceof ExpiryDateValidity))
			return false;

		ExpiryDateValidity val = (ExpiryDateValidity) o;
		return endDate.equals(val.endDate);
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		int hash = 17;
		hash = 37 * hash + endDate.hashCode();
		return hash;
	}

	public String getDescription() {
		return "Ablaufdatum";
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return "ExpiryDateValidity[endDate=" + endDate + "]";
	}
}
