/*
 * Holds a data reference as fixed-width char fields and converts it both ways. It converts to and
 * from the DatenRef bean, and to and from a byte buffer laid out as the program reference, one
 * creator-version byte, then four data-version bytes.
 */
package com.torvatec.psdz.vehicle.softwarelogistik.mischverbau;

import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

public class BfDatenRef {

	/**
	 * Leaves the version array and program reference null, so getFromByteField must run before
	 * getByteFieldLength, setInByteField or getAsDatenRef.
	 */
	public BfDatenRef() {
		super();
	}

	BfDatenRef(DatenRef pDatenRef) {
		super();
		// A missing DatenRef becomes an all-0xFF data version with a default program reference,
		// and the creator version keeps its 0xFF default.
		if (pDatenRef == null) {
			mPrgRef = new BfPrgRef();
			mDatenVersion = new char[DATEN_VERSION_LENGTH];
			for (int i = 0; i < mDatenVersion.length; i++) {
				mDatenVersion[i] = (char) 0xFF;
			}
		} else {
			// A null version, or one that is not four characters, makes setDatenVersion throw
			// PSdZArgumentException.
			setDatenVersion(pDatenRef.getDatenVersion() == null ? null : pDatenRef.getDatenVersion().toCharArray());
			mErstellerDatenVersion = pDatenRef.getErstellerDatenVersion();
			mPrgRef = new BfPrgRef(pDatenRef.getPrgRef());
		}
	}

	public DatenRef getAsDatenRef() {
		DatenRef res = new DatenRef();
		res.setDatenVersion(new String(mDatenVersion));
		res.setErstellerDatenVersion(mErstellerDatenVersion);
		res.setPrgRef(mPrgRef.getAsPrgRef());
		return res;
	}

	void getFromByteField(byte[] pBF, int pIndex) {
		int idx = 0;

		mPrgRef = new BfPrgRef();
		mPrgRef.getFromByteField(pBF, pIndex + idx);
		idx += mPrgRef.getByteFieldLength();

		// Bytes are read unsigned, so 0xFF reads as char 0xFF. Writing casts back to the low byte,
		// so the bytes round-trip.
		mErstellerDatenVersion = (char) (pBF[pIndex + idx++] & 0xFF);

		mDatenVersion = new char[DATEN_VERSION_LENGTH];
		for (int i = 0; i < mDatenVersion.length; i++) {
			mDatenVersion[i] = (char) (pBF[pIndex + idx++] & 0xFF);
		}
	}

	public int getByteFieldLength() {
		// One creator byte plus four version bytes, added to the program reference's own length.
		return 5 + mPrgRef.getByteFieldLength();
	}

	public void setInByteField(byte[] pBF, int pIndex) {
		int idx = 0;

		mPrgRef.setInByteField(pBF, pIndex + idx);
		idx += mPrgRef.getByteFieldLength();

		// The cast keeps only the low eight bits, so chars above 0xFF do not round-trip.
		pBF[pIndex + idx++] = (byte) mErstellerDatenVersion;

		for (int i = 0; i < DATEN_VERSION_LENGTH; i++)
		{
			pBF[pIndex + idx++] = (byte) mDatenVersion[i];
		}
	}

	public char[] getDatenVersion() {
		return mDatenVersion;
	}

	public void setDatenVersion(char[] pDatenVersion) {
		if (pDatenVersion == null) {
			throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR,
					PSdZErrorCodes.CANNOT_CONSTRUCT_STREAM_BECAUSE_NO_DATENSATZBEZ_WAS_FOUND_IN_DATENREF);
		}

		// Only the length is checked; the array is stored as given, not copied.
		if (pDatenVersion.length != DATEN_VERSION_LENGTH) {
			throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR,
					PSdZErrorCodes.CANNOT_CONSTRUCT_STREAM_BECAUSE_DATENSATZBEZ_HAS_INVALID_LENGTH);
		}

		mDatenVersion = pDatenVersion;
	}

	public char getErstellerDatenVersion() {
		return mErstellerDatenVersion;
	}

	public void setErstellerDatenVersion(char pErstellerDatenVersion) {
		mErstellerDatenVersion = pErstellerDatenVersion;
	}

	public BfPrgRef getPrgRef() {
		return mPrgRef;
	}

	public void setPrgRef(BfPrgRef pPrgRef) {
		mPrgRef = pPrgRef;
	}

	public static final int DATEN_VERSION_LENGTH = 4;
	private char[] mDatenVersion;
	private char mErstellerDatenVersion = (char) 0xFF;
	private BfPrgRef mPrgRef;
}
