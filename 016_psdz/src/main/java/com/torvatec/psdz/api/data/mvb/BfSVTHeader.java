/*
 * Holds a header that is parsed from and written into a byte array: one version byte, a 16-bit
 * big-endian count, that many 16-bit offsets, then one more 16-bit offset. getByteFieldLength
 * gives the number of bytes setInByteField writes, so a caller can size the array or step past the
 * header with it.
 */
package com.torvatec.psdz.api.data.mvb;

public class BfSVTHeader {
	
	public static final int SVT_VERSION = 4;
	
	private int mAnzahl;
	private int[] mOffset;
	private int mOffsetKennungHO;
	private byte mVersion;

	public BfSVTHeader() {
		mVersion = SVT_VERSION;
	}

	public BfSVTHeader(int pAnzahl, int[] pOffset, int pOffsetKennungHO, byte pVersion) {
		mAnzahl = pAnzahl;
		mOffset = pOffset;
		mOffsetKennungHO = pOffsetKennungHO;
		mVersion = pVersion;
	}

	/**
	 * Each 16-bit value is read high byte first, and masking with 0xFF stops sign extension, so
	 * bytes 0x01 0xF0 give 256 + 240 = 496. pBF must hold the full header from index on, and the
	 * count read here fixes how long that is.
	 */
	public void getFromByteField(byte[] pBF, int index) {
		int idx = 0;
		mVersion = pBF[index + idx++];
		this.mAnzahl = 256 * (0xFF & pBF[index + idx++]) + (pBF[index + idx++] & 0xFF);
		this.mOffset = new int[mAnzahl];
		for (int i = 0; i < mAnzahl; i++) {
			this.mOffset[i] = 256 * (pBF[index + idx++] & 0xFF) + (pBF[index + idx++] & 0xFF);
		}
		this.mOffsetKennungHO = 256 * (pBF[index + idx++] & 0xFF) + (pBF[index + idx++] & 0xFF);
	}

	public int getByteFieldLength() {
		// One version byte, two count bytes, two per offset and two trailing bytes: a count of 3
		// gives 5 + 6 = 11.
		return 5 + 2 * this.mAnzahl;
	}

	public void setInByteField(byte[] pBF, int index) {
		int idx = 0;
		pBF[index + idx++] = SVT_VERSION;
		pBF[index + idx++] = (byte) (this.mAnzahl >> 8);
		pBF[index + idx++] = (byte) (this.mAnzahl & 0xFF);
		for (int i = 0; i < mAnzahl; i++) {
			// Only the low 16 bits of each value survive the two byte casts, and mOffset must hold
			// at least mAnzahl entries.
			pBF[index + idx++] = (byte) (this.mOffset[i] >> 8);
			pBF[index + idx++] = (byte) (this.mOffset[i] & 0xFF);
		}
		pBF[index + idx++] = (byte) (this.mOffsetKennungHO >> 8);
		pBF[index + idx++] = (byte) (this.mOffsetKennungHO & 0xFF);
	}

	public int getAnzahl() {
		return mAnzahl;
	}

	public void setAnzahl(int pAnzahl) {
		mAnzahl = pAnzahl;
	}

	public int[] getOffset() {
		return mOffset;
	}

	public void setOffset(int[] pOffset) {
		mOffset = pOffset;
	}

	public int getOffsetKennungHO() {
		return mOffsetKennungHO;
	}

	public void setOffsetKennungHO(int pOffsetKennungHO) {
		mOffsetKennungHO = pOffsetKennungHO;
	}

	public byte getVersion() {
		return mVersion;
	}

	public void setVersion(byte pVersion) {
		mVersion = pVersion;
	}
}
