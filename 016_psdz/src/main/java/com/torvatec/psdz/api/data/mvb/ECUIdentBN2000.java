/*
 * Collects the identification of one control unit: change and coding indexes, data, hardware and
 * program references, and two numbers held as SNR. It is filled only through setters;
 * ZBNRDiagAddtoCAFDMapping.reverseMap writes the two indexes from a CAFD SGBMID.
 */
package com.torvatec.psdz.api.data.mvb;

public class ECUIdentBN2000 {
	/**
	 * When written by ZBNRDiagAddtoCAFDMapping.reverseMap this holds sub and patch version as 256
	 * * sub + patch, so 3 and 2 give 770.
	 */
	private int mAenderungsIndex;
	private byte mCodierIndex;
	private DatenRef mDatenRef;
	private SNR mHWNr;
	private HWRef mHWRef;
	private PrgRef mProgrammRef;
	private SNR mZBNr;

	public ECUIdentBN2000() {
	}

	/**
	 * Prints "-" for each unset reference, so it works on a partly filled object.
	 */
	public String toString() {
		return new StringBuffer().append("ECUIdentBN2000, ÄndIdx: ").append(mAenderungsIndex)
				.append(" CodierIndex: ").append(mCodierIndex).append(" DatenRef: ")
				.append(mDatenRef == null ? "-" : mDatenRef.toString()).append(" HWNr: ")
				.append(mHWNr == null ? "-" : mHWNr.toString()).append(" HWRef: ")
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
}
