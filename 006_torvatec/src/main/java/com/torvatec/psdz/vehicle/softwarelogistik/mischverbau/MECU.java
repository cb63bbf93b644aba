package com.torvatec.psdz.vehicle.softwarelogistik.mischverbau;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.mvb.SNR;

import java.util.ArrayList;
import java.util.List;

/**
 * A BN2000 (not ISO 14229) ECU of the MVT, identified by its BN2000 ident data instead of an SVK.
 */
public class MECU extends ECU {

	private ECUIdentBN2000 mIDBN2000;
	private SNR mSWNr;
	private SNR mTypNr;

	public MECU() {
	}

	public MECU(DiagAddress pDA, ECUIdentBN2000 pIDBN2000) {
		List<DiagAddress> das = new ArrayList<>();
		das.add(pDA);
		setDiagAddresses(das);
		mIDBN2000 = pIDBN2000;
	}

	public ECUIdentBN2000 getIDBN2000() {
		return mIDBN2000;
	}

	public void setIDBN2000(ECUIdentBN2000 pIDBN2000) {
		mIDBN2000 = pIDBN2000;
	}

	public SNR getSWNr() {
		return mSWNr;
	}

	public void setSWNr(SNR pSWNr) {
		mSWNr = pSWNr;
	}

	public SNR getTypNr() {
		return mTypNr;
	}

	public void setTypNr(SNR pTypNr) {
		mTypNr = pTypNr;
	}

	@Override
	public String toString() {
		return "MECU [SW-Sachnummer: " + mSWNr + " Typnr: " + mTypNr + " IdentDaten: " + mIDBN2000 + " BaseVariant: "
				+ getBaseVariant() + "]";
	}
}
