package com.torvatec.psdz.vehicle.softwarelogistik.mischverbau;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.mvb.HWRef;
import com.torvatec.psdz.api.data.mvb.PrgRef;
import com.torvatec.psdz.api.data.mvb.SNR;

/**
 * Identification data of a BN2000 ECU as held in the MVT; the PAF and DAF SGBMIDs are the ones the
 * mapping found for its program and data reference (null if none).
 */
public class ECUIdentBN2000 {
	private int mAenderungsIndex;
	private byte mCodierIndex;
	private DatenRef mDatenRef;
	private SNR mHWNr;
	private HWRef mHWRef;
	private PrgRef mProgrammRef;
	private SNR mZBNr;
	private SGBMID mPAFSGBMID;
	private SGBMID mDAFSGBMID;

	public ECUIdentBN2000() {
	}

	@Override
	public String toString() {
		return new StringBuilder().append("ECUIdentBN2000, AendIdx: ").append(mAenderungsIndex).append(" CodierIndex: ")
				.append(mCodierIndex).append(" DatenRef: ").append(mDatenRef == null ? "-" : mDatenRef.toString())
				.append(" HWNr: ").append(mHWNr == null ? "-" : mHWNr.toString()).append(" HWRef: ")
				.append(mHWRef == null ? "-" : mHWRef.toString()).append(" PrgRef: ")
				.append(mProgrammRef == null ? "-" : mProgrammRef.toString()).append(" ZBNr: ")
				.append(mZBNr == null ? "-" : mZBNr.toString()).toString();
	}

	public int getAenderungsIndex() {
		return mAenderungsIndex;
	}

	public void setAenderungsIndex(int pAenderungsIndex) {
		mAenderungsIndex = pAenderungsIndex;
	}

	public byte getCodierIndex() {
		return mCodierIndex;
	}

	public void setCodierIndex(byte pCodierIndex) {
		mCodierIndex = pCodierIndex;
	}

	public DatenRef getDatenRef() {
		return mDatenRef;
	}

	public void setDatenRef(DatenRef pDatenRef) {
		mDatenRef = pDatenRef;
	}

	public SNR getHWNr() {
		return mHWNr;
	}

	public void setHWNr(SNR pHWNr) {
		mHWNr = pHWNr;
	}

	public HWRef getHWRef() {
		return mHWRef;
	}

	public void setHWRef(HWRef pHWRef) {
		mHWRef = pHWRef;
	}

	public PrgRef getProgrammRef() {
		return mProgrammRef;
	}

	public void setProgrammRef(PrgRef pProgrammRef) {
		mProgrammRef = pProgrammRef;
	}

	public SNR getZBNr() {
		return mZBNr;
	}

	public void setZBNr(SNR pZBNr) {
		mZBNr = pZBNr;
	}

	public SGBMID getPAFSGBMID() {
		return mPAFSGBMID;
	}

	public void setPAFSGBMID(SGBMID pPAFSGBMID) {
		mPAFSGBMID = pPAFSGBMID;
	}

	public SGBMID getDAFSGBMID() {
		return mDAFSGBMID;
	}

	public void setDAFSGBMID(SGBMID pDAFSGBMID) {
		mDAFSGBMID = pDAFSGBMID;
	}
}
