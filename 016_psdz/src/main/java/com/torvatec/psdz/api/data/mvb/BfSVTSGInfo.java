/*
 * Holds per-unit information as plain fields: a bus count and a diagnostic-address count, the bus
 * ID and diagnostic-address arrays, two flag bytes and an identifier byte array. Values are set
 * through the constructor or setters and read back unchanged.
 */
package com.torvatec.psdz.api.data.mvb;

public class BfSVTSGInfo {
	/**
	 * The counts are signed Java bytes, so a count above 127 reads back negative unless masked
	 * with 0xFF, and nothing ties them to the lengths of mBusID or mDiagAdr.
	 */
	private byte mAnzahlBusse;
	private byte mAnzahlDiagAdr;
	private byte[] mBusID;
	private byte[] mDiagAdr;
	private byte mSGInfoFlagsByte1;
	private byte mSGInfoFlagsByte2;
	private byte[] mSGKennung;

	public BfSVTSGInfo() {

	}

	/**
	 * Stores the given arrays by reference, so later changes to them show through the getters, and
	 * starts mSGKennung as an empty array; the no-argument constructor leaves every array null.
	 */
	public BfSVTSGInfo(byte pAnzahlBusse, byte pAnzahlDiagAdr, byte[] pBusID, byte[] pDiagAdr, byte pSGInfoFlagsByte1,
			byte pSGInfoFlagsByte2) {
		mAnzahlBusse = pAnzahlBusse;
		mAnzahlDiagAdr = pAnzahlDiagAdr;
		mBusID = pBusID;
		mDiagAdr = pDiagAdr;
		mSGInfoFlagsByte1 = pSGInfoFlagsByte1;
		mSGInfoFlagsByte2 = pSGInfoFlagsByte2;
		mSGKennung = new byte[0];
	}

	public void getFromByteField(byte[] pBF, int index) {
	}

	public int getByteFieldLength() {
		return -1;
	}

	public void setInByteField(byte[] pBF, int index) {
	}

	public byte getAnzahlBusse() {
		return mAnzahlBusse;
	}

	public void setAnzahlBusse(byte pAnzahlBusse) {
		mAnzahlBusse = pAnzahlBusse;
	}

	public byte getAnzahlDiagAdr() {
		return mAnzahlDiagAdr;
	}

	public void setAnzahlDiagAdr(byte pAnzahlDiagAdr) {
		mAnzahlDiagAdr = pAnzahlDiagAdr;
	}

	public byte[] getBusID() {
		return mBusID;
	}

	public void setBusID(byte[] pBusID) {
		mBusID = pBusID;
	}

	public byte[] getDiagAdr() {
		return mDiagAdr;
	}

	public void setDiagAdr(byte[] pDiagAdr) {
		mDiagAdr = pDiagAdr;
	}

	public byte getSGInfoFlagsByte1() {
		return mSGInfoFlagsByte1;
	}

	public void setSGInfoFlagsByte1(byte pSGInfoFlagsByte1) {
		mSGInfoFlagsByte1 = pSGInfoFlagsByte1;
	}

	public byte getSGInfoFlagsByte2() {
		return mSGInfoFlagsByte2;
	}

	public void setSGInfoFlagsByte2(byte pSGInfoFlagsByte2) {
		mSGInfoFlagsByte2 = pSGInfoFlagsByte2;
	}

	public byte[] getSGKennung() {
		return mSGKennung;
	}

	public void setSGKennung(byte[] pSGKennung) {
		mSGKennung = pSGKennung;
	}

}
