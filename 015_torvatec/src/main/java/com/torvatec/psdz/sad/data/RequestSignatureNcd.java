/*
 * Immutable request that pairs an NCD with its bootloader and CAFD identifiers, both given as
 * SGBMIDs, plus an optional NcdResponseStatus.
 */
package com.torvatec.psdz.sad.data;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;

public class RequestSignatureNcd {

	private final NCD mNcd;

	private final NcdResponseStatus mStatus;

	private final SGBMID mBtld;

	private final SGBMID mCafdId;
	
	public RequestSignatureNcd( NCD pNcd, SGBMID pBtld, SGBMID pCafdId, NcdResponseStatus pStatus ) {
		mNcd = pNcd;
		mStatus = pStatus;
		mBtld = pBtld;
		mCafdId = pCafdId;
	}

	/**
	 * This constructor leaves the status null, so getStatus returns null for requests built this
	 * way and callers must handle that.
	 */
	public RequestSignatureNcd( NCD pNcd, SGBMID pBtld, SGBMID pCafdId ) {
		mNcd = pNcd;
		mStatus = null;
		mBtld = pBtld;
		mCafdId = pCafdId;
	}
	
	/**
	 * @return the ncd
	 */
	public NCD getNcd() {
		return mNcd;
	}

	/**
	 * @return the btld
	 */
	public SGBMID getBtld() {
		return mBtld;
	}

	/**
	 * @return the cafdId
	 */
	public SGBMID getCafdId() {
		return mCafdId;
	}

	/**
	 * @return the status
	 */
	public NcdResponseStatus getStatus() {
		return mStatus;
	}

}
