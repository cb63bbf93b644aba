/*
 * Holds a hardware reference as a three-char supplier and a four-char version. It converts this to
 * and from the HWRef bean and to and from seven bytes of a buffer. The setters enforce both
 * lengths, so the bean constructor and the byte reader, which go through them, reject wrong-sized
 * arrays with PSdZArgumentException.
 */
package com.torvatec.psdz.vehicle.softwarelogistik.mischverbau;

import com.torvatec.psdz.api.data.mvb.HWRef;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.common.base.StringUtil;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

public class BfHWRef {

	/**
	 * Defaults both fields to all-0xFF chars, which write back as 0xFF bytes.
	 */
	public BfHWRef() {
		super();
		mHWLieferant = new char[HW_LIEFERANT_LENGTH];
		mHWVersion = new char[HW_VERSION_LENGTH];
		for (int i = 0; i < mHWLieferant.length; i++) {
			mHWLieferant[i] = (char) 0xFF;
		}
		for (int i = 0; i < mHWVersion.length; i++) {
			mHWVersion[i] = (char) 0xFF;
		}
	}

	BfHWRef(HWRef pHWRef) {
		super();
		// Strings whose converted length is not three or four characters make the setters throw.
		setHWLieferant(StringUtil.getAsCharArray(pHWRef.getHWLieferant()));
		setHWVersion(StringUtil.getAsCharArray(pHWRef.getVersion()));
	}

	public HWRef getAsHWRef() {
		HWRef res = new HWRef(StringUtil.getAsString(mHWLieferant), StringUtil.getAsString(mHWVersion));
		return res;
	}

	public char[] getHWLieferant() {
		return mHWLieferant;
	}

	public void setHWLieferant(char[] pHWLieferant) {
		if (pHWLieferant.length != HW_LIEFERANT_LENGTH) {
			throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR,
					PSdZErrorCodes.LENGTH_OF_CHARACTER_ARRAY_IS_INCORRECT);
		}
		// The array itself is kept and the getter hands it out, so outside changes to it change
		// this object.
		mHWLieferant = pHWLieferant;
	}

	public char[] getHWVersion() {
		return mHWVersion;
	}

	public void setHWVersion(char[] pHWVersion) {
		if (pHWVersion.length != HW_VERSION_LENGTH) {
			throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR,
					PSdZErrorCodes.LENGTH_OF_CHARACTER_ARRAY_IS_INCORRECT);
		}
		mHWVersion = pHWVersion;
	}

	/**
	 * Bytes 0 to 2 are the supplier and 3 to 6 the version. Bytes are read unsigned, so 0xFF reads
	 * as char 0xFF.
	 */
	public void getFromByteField(byte[] pBF, int pIndex) {
		char[] lieferant = new char[HW_LIEFERANT_LENGTH];
		char[] version = new char[HW_VERSION_LENGTH];

		for (int idx = 0; idx < HW_LIEFERANT_LENGTH; idx++) {
			lieferant[idx] = (char) (pBF[pIndex + idx] & 0xFF);
		}

		// idx runs over buffer offsets 3 to 6 while the version index runs 0 to 3.
		for (int idx = HW_LIEFERANT_LENGTH; idx < (HW_LIEFERANT_LENGTH + HW_VERSION_LENGTH); idx++) {
			version[idx - HW_LIEFERANT_LENGTH] = (char) (pBF[pIndex + idx] & 0xFF);
		}

		setHWLieferant(lieferant);
		setHWVersion(version);
	}

	public int getByteFieldLength() {
		return HW_LIEFERANT_LENGTH + HW_VERSION_LENGTH;
	}

	public void setInByteField(byte[] pBF, int pIndex) {
		char[] lieferant = getHWLieferant();
		char[] version = getHWVersion();

		for (int idx = 0; idx < HW_LIEFERANT_LENGTH; idx++) {
			// The cast keeps the low eight bits, so chars up to 0xFF round-trip with
			// getFromByteField.
			pBF[pIndex + idx] = (byte) lieferant[idx];
		}

		for (int idx = HW_LIEFERANT_LENGTH; idx < (HW_LIEFERANT_LENGTH + HW_VERSION_LENGTH); idx++) {
			pBF[pIndex + idx] = (byte) version[idx - HW_LIEFERANT_LENGTH];
		}
	}

	private static final int HW_LIEFERANT_LENGTH = 3;
	private static final int HW_VERSION_LENGTH = 4;

	private char[] mHWLieferant;
	private char[] mHWVersion;

}
