package com.torvatec.psdz.api.data.securecoding;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.common.base.Precondition;

/**
 * Identifies one NCD request by its CAFD and bootloader SGBM-IDs. Two requests are equal when both
 * IDs are equal.
 */
public class RequestNcdEto {

	/** CAFD SGBM-ID */
	private final SGBMID mCafd;

	/** BTLD SGBM-ID */
	private final SGBMID mBtld;

	/**
	 * The constructor
	 * 
	 * @param pCafd
	 *            SGBM-ID of CAFD to signed NCD for.
	 * @param pBtldString
	 *            SGBM-ID of bootloader to signed NCD with as a String
	 */
	public RequestNcdEto(SGBMID pCafd, String pBtldString) {
		// Unlike the other constructors, this one does not check pCafd, so mCafd may be null.
		mCafd = pCafd;
		try {
			// Null, empty, non-numeric or out-of-range text all end in IllegalArgumentException,
			// and the original cause is dropped. For example, "12345" gives a PC_BTLD SGBM-ID with
			// id 12345 and the other three values 0.
			long sgbmidID = Long.parseLong(pBtldString);
			mBtld = new SGBMID(ProcessClass.PC_BTLD, sgbmidID, 0, 0, 0);
		} catch (Exception e) {
			throw new IllegalArgumentException("The given Btld String cannot be converted into a Long value");
		}

	}

	/**
	 * 
	 * @param pCafd
	 *            : SGBM-ID of cafd to signed NCD for.
	 * @param pBtld
	 *            : SGBM-ID of bootloader to signed NCD with.
	 */
	public RequestNcdEto(SGBMID pCafd, SGBMID pBtld) {
		Precondition.notNull(pCafd, "pCafd");
		Precondition.notNull(pBtld, "pBtld");
		mCafd = pCafd;
		mBtld = pBtld;
	}

	/**
	 * 
	 * @param pCafd
	 *            : SGBM-ID of cafd to signed NCD for.
	 */
	public RequestNcdEto(SGBMID pCafd) {
		Precondition.notNull(pCafd, "pCafd");
		mCafd = pCafd;
		// After this constructor mBtld is never null. It is a PC_BTLD SGBM-ID with every numeric
		// part 0.
		mBtld = new SGBMID(ProcessClass.PC_BTLD, 0L, 0, 0, 0);

	}

	public SGBMID getBtld() {
		return mBtld;
	}

	public SGBMID getCafd() {
		return mCafd;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((mBtld == null) ? 0 : mBtld.hashCode());
		result = prime * result + ((mCafd == null) ? 0 : mCafd.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		RequestNcdEto other = (RequestNcdEto) obj;
		if (mBtld == null) {
			if (other.mBtld != null) {
				return false;
			}
		} else if (!mBtld.equals(other.mBtld)) {
			return false;
		}
		if (mCafd == null) {
			if (other.mCafd != null) {
				return false;
			}
		} else if (!mCafd.equals(other.mCafd)) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "RequestNcdEto " + "[mCafd=" + mCafd + ", mBtld=" + mBtld + "]";
	}

}
