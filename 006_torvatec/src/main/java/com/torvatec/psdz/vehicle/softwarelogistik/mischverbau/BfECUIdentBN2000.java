/*
 * Holds one BN2000 ECU identification as typed byte-field parts and converts it to and from the
 * ECUIdentBN2000 bean and a 51-byte buffer. The bean constructor checks each required part in
 * turn. It tags any failure with the ECU's diagnostic address and base variant. The buffer holds
 * ZBNr, HWNr, HWRef, program reference, data reference, coding index, then a two-byte change
 * index, and getFromByteField and setInByteField walk it in that same order.
 */
package com.torvatec.psdz.vehicle.softwarelogistik.mischverbau;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.mvb.HWRef;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import org.apache.log4j.Logger;

class BfECUIdentBN2000 {

	private static final Logger sLogger = LoggerFactory.create();

	/**
	 * Leaves every reference field null until getFromByteField or the setters fill them.
	 */
	public BfECUIdentBN2000() {
		super();
	}

	BfECUIdentBN2000(ECUIdentBN2000 pECUIdentBN2000, ECUIdentifier pECUId) {
		super();

		mAenderungsIndex = pECUIdentBN2000.getAenderungsIndex();
		mCodierIndex = pECUIdentBN2000.getCodierIndex();

		try {
			mDatenRef = new BfDatenRef(pECUIdentBN2000.getDatenRef());
		} catch (PSdZArgumentException e) {
			// A missing identifier or address gives -1, and a missing base variant gives an empty
			// string. This context is added to the caught exception, which is then rethrown.
			int da = (pECUId == null || pECUId.getDiagAddress() == null) ? -1 : pECUId.getDiagAddress().getOffsetAsInt();
			String bv = (pECUId == null || pECUId.getBaseVariant() == null) ? "" : pECUId.getBaseVariant();

			e.getExecutionContext().setDA(da);
			e.getExecutionContext().setBV(bv);
			throw e;
		}

		// Checks run in field order, so the first missing part among HWNr, HWRef, program
		// reference and ZBNr decides the error code.
		if (pECUIdentBN2000.getHWNr() == null) {
			int da = (pECUId == null || pECUId.getDiagAddress() == null) ? -1 : pECUId.getDiagAddress().getOffsetAsInt();
			String bv = (pECUId == null || pECUId.getBaseVariant() == null) ? "" : pECUId.getBaseVariant();
			throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR,
					PSdZErrorCodes.CANNOT_CONSTRUCT_STREAM_BECAUSE_HWNR_IS_NULL, new ExecutionContext(da, bv));
		}

		mHWNr = new BfSNR(pECUIdentBN2000.getHWNr());
		if (pECUIdentBN2000.getHWRef() == null) {
			int da = (pECUId == null || pECUId.getDiagAddress() == null) ? -1 : pECUId.getDiagAddress().getOffsetAsInt();
			String bv = (pECUId == null || pECUId.getBaseVariant() == null) ? "" : pECUId.getBaseVariant();
			throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR,
					PSdZErrorCodes.CANNOT_CONSTRUCT_STREAM_BECAUSE_HWREF_IS_NULL, new ExecutionContext(da, bv));
		}

		mHWRef = new BfHWRef(pECUIdentBN2000.getHWRef());

		if (pECUIdentBN2000.getProgrammRef() == null) {
			int da = (pECUId == null || pECUId.getDiagAddress() == null) ? -1 : pECUId.getDiagAddress().getOffsetAsInt();
			String bv = (pECUId == null || pECUId.getBaseVariant() == null) ? "" : pECUId.getBaseVariant();
			throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR,
					PSdZErrorCodes.CANNOT_CONSTRUCT_STREAM_BECAUSE_PROGRAMM_REFERENZ_IS_NULL,
					new ExecutionContext(da, bv));
		}

		mProgrammRef = new BfPrgRef(pECUIdentBN2000.getProgrammRef());

		if (pECUIdentBN2000.getZBNr() == null) {
			int da = (pECUId == null || pECUId.getDiagAddress() == null) ? -1 : pECUId.getDiagAddress().getOffsetAsInt();
			String bv = (pECUId == null || pECUId.getBaseVariant() == null) ? "" : pECUId.getBaseVariant();
			throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR,
					PSdZErrorCodes.CANNOT_CONSTRUCT_STREAM_BECAUSE_ZBNR_IS_NULL, new ExecutionContext(da, bv));
		}

		mZBNr = new BfSNR(pECUIdentBN2000.getZBNr());
	}

	public ECUIdentBN2000 getAsECUIdentBN2000() {
		ECUIdentBN2000 res = new ECUIdentBN2000();
		res.setAenderungsIndex(mAenderungsIndex);
		res.setCodierIndex(mCodierIndex);
		// Fails with NullPointerException if any part is still null, as after the no-arg
		// constructor without getFromByteField.
		res.setDatenRef(mDatenRef.getAsDatenRef());
		res.setHWNr(mHWNr.getAsSNR());
		res.setHWRef(mHWRef.getAsHWRef());
		res.setProgrammRef(mProgrammRef.getAsPrgRef());
		res.setZBNr(mZBNr.getAsSNR());
		return res;
	}

	void getFromByteField(byte[] pBF, int pIndex) {
		int idx = 0;

		BfSNR bs = new BfSNR();
		bs.getFromByteField(pBF, pIndex + idx);
		// Each serial number is taken as six bytes here.
		idx += 6;
		mZBNr = bs;

		bs = new BfSNR();
		bs.getFromByteField(pBF, pIndex + idx);
		idx += 6;
		mHWNr = bs;

		String snr = "";

		// The seven hardware-reference bytes are gathered as one string and handed to HWRef.
		for (int i = 0; i < 7; i++) {
			snr += (char) pBF[pIndex + idx++];
		}

		mHWRef = new BfHWRef(new HWRef(snr));

		mProgrammRef = new BfPrgRef();
		mProgrammRef.getFromByteField(pBF, pIndex + idx);
		idx += mProgrammRef.getByteFieldLength();

		mDatenRef = new BfDatenRef();
		mDatenRef.getFromByteField(pBF, pIndex + idx);
		idx += mDatenRef.getByteFieldLength();

		// Stored as the raw signed byte, so 0xFF reads as -1.
		mCodierIndex = pBF[pIndex + idx++];

		try {
			// Big-endian: bytes 0x01 0x2C give 1 * 256 + 44 = 300. If the buffer ends before these
			// bytes, the index exception is caught and the value falls back to 0.
			mAenderungsIndex = ((pBF[pIndex + idx++] & 0xFF) * 256) + (pBF[pIndex + idx] & 0xFF);
		} catch (Exception e) {
			sLogger.warn("could not parse AenderungsIndex from Bytefield; set to 0 as default", e);
			mAenderungsIndex = 0;
		}
	}

	/**
	 * The parts counted directly take 6 + 6 + 7 + 5 + 1 + 2 = 27 bytes, so 51 holds only while the
	 * two program references together take 24.
	 */
	public static int getByteFieldLength() {
		// ZBNr, HWNr, HWRef, ProgrammRef, DatenRef, CodierIndex and AenderungsIndex
		return 51;
	}

	void setInByteField(byte[] pBF, int pIndex) {
		int idx = 0;

		mZBNr.setInByteField(pBF, pIndex + idx);
		idx += BfSNR.getByteFieldLength();

		mHWNr.setInByteField(pBF, pIndex + idx);
		idx += BfSNR.getByteFieldLength();

		mHWRef.setInByteField(pBF, pIndex + idx);
		idx += mHWRef.getByteFieldLength();

		mProgrammRef.setInByteField(pBF, pIndex + idx);
		idx += mProgrammRef.getByteFieldLength();

		mDatenRef.setInByteField(pBF, pIndex + idx);
		idx += mDatenRef.getByteFieldLength();

		// The coding index is written as stored. The change index follows as high byte then low
		// byte, so 300 becomes 0x01 0x2C and bits above the lowest 16 are dropped.
		pBF[pIndex + idx++] = mCodierIndex;

		pBF[pIndex + idx++] = (byte) (mAenderungsIndex >> 8);
		pBF[pIndex + idx] = (byte) (mAenderungsIndex & 0xFF);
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

	public BfDatenRef getDatenRef() {
		return mDatenRef;
	}

	public void setDatenRef(BfDatenRef pDatenRef) {
		mDatenRef = pDatenRef;
	}

	public BfSNR getHWNr() {
		return mHWNr;
	}

	public void setHWNr(BfSNR pHWNr) {
		mHWNr = pHWNr;
	}

	public BfHWRef getHWRef() {
		return mHWRef;
	}

	public void setHWRef(BfHWRef pHWRef) {
		mHWRef = pHWRef;
	}

	public BfPrgRef getProgrammRef() {
		return mProgrammRef;
	}

	public void setProgrammRef(BfPrgRef pProgrammRef) {
		mProgrammRef = pProgrammRef;
	}

	public BfSNR getZBNr() {
		return mZBNr;
	}

	public void setZBNr(BfSNR pZBNr) {
		mZBNr = pZBNr;
	}

	private BfSNR mZBNr;
	private BfSNR mHWNr;
	private BfHWRef mHWRef;
	private BfPrgRef mProgrammRef;
	private BfDatenRef mDatenRef;
	/**
	 * Kept as a signed byte exactly as read or written; no range is enforced.
	 */
	private byte mCodierIndex;
	private int mAenderungsIndex;

}
