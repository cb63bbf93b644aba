package com.torvatec.psdz.api.data.mvb;

/**
 * Part number held as a plain string.
 */
public class SNR {
	public static int NUMBER_OF_BYTES = 6;
	/** The number used where none is given: all of its NUMBER_OF_BYTES bytes zero, in hex. */
	public static final SNR DEFAULT = new SNR("000000000000");
	public static final SNR INVALID = new SNR("FFFFFFFFFFFF");
	private String mSNR;

	public SNR(String pSNR) {
		mSNR = pSNR;
	}

	public String getSNR() {
		return mSNR;
	}

	public void setSNR(String pSNR) {
		mSNR = pSNR;
	}

	public String toString() {
		return new StringBuffer().append("SNR, Sachnummer: ").append(mSNR).toString();
	}

	/**
	 * mSNR must be non-null for equals and hashCode.
	 */
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		if (!(o instanceof SNR)) {
			return false;
		}
		return ((SNR) o).mSNR.equals(mSNR);
	}

	public int hashCode() {
		return mSNR.hashCode();
	}
}
