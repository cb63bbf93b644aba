package com.torvatec.psdz.vehicle.softwarelogistik.mischverbau;

/**
 * The SG info block of one ECU in the MVT byte field: flags, gateway address, diagnostic addresses,
 * busses and the SG identification (SVK or BN2000 ident data).
 */
class BfSVTSGInfo {
	private byte mSGInfoFlagsByte1;
	private byte mSGInfoFlagsByte2;
	private byte mGatewayDA;
	private byte mDiagnosticBusID;
	private byte mAnzahlDiagAdr;
	private byte[] mDiagAddrs = new byte[0];
	private byte mAnzahlBusse;
	private byte[] mBusIDs = new byte[0];
	private byte[] mSGKennung = new byte[0];

	public byte getSGInfoFlagsByte1() {
		return mSGInfoFlagsByte1;
	}

	public void setSGInfoFlagsByte1(byte pFlags) {
		mSGInfoFlagsByte1 = pFlags;
	}

	public byte getSGInfoFlagsByte2() {
		return mSGInfoFlagsByte2;
	}

	public void setSGInfoFlagsByte2(byte pFlags) {
		mSGInfoFlagsByte2 = pFlags;
	}

	public byte getGatewayDA() {
		return mGatewayDA;
	}

	public void setGatewayDA(byte pGatewayDA) {
		mGatewayDA = pGatewayDA;
	}

	public byte getDiagnosticBusID() {
		return mDiagnosticBusID;
	}

	public void setDiagnosticBusID(byte pDiagnosticBusID) {
		mDiagnosticBusID = pDiagnosticBusID;
	}

	public byte getAnzahlDiagAdr() {
		return mAnzahlDiagAdr;
	}

	public void setAnzahlDiagAdr(byte pAnzahl) {
		mAnzahlDiagAdr = pAnzahl;
	}

	public byte[] getDiagAddrs() {
		return mDiagAddrs;
	}

	public void setDiagAddrs(byte[] pDiagAddrs) {
		mDiagAddrs = pDiagAddrs;
	}

	public byte getAnzahlBusse() {
		return mAnzahlBusse;
	}

	public void setAnzahlBusse(byte pAnzahl) {
		mAnzahlBusse = pAnzahl;
	}

	public byte[] getBusIDs() {
		return mBusIDs;
	}

	public void setBusID(byte[] pBusIDs) {
		mBusIDs = pBusIDs;
	}

	public byte[] getSGKennung() {
		return mSGKennung;
	}

	public void setSGKennung(byte[] pSGKennung) {
		mSGKennung = pSGKennung;
	}
}
