/*
 * Deprecated holder with the same three final fields as CalculatedNcdEto but no toString override.
 * CalculationNcdResultCto still accepts a list of these through its second constructor.
 */
package com.torvatec.psdz.api.data.securecoding;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;

@Deprecated
public class CalculatedNcdsEto {

	private final NCD mNcd;
	private final String mBtld;
	private final SGBMID mCafdId;
	
	public CalculatedNcdsEto(NCD pNcd, String pBtld, SGBMID pCafdId) {
		mCafdId = pCafdId;
		mNcd = pNcd;
		mBtld = pBtld;
	}
	
	public NCD getNcd() {
		return mNcd;
	}
	
	public String getBtld() {
		return mBtld;
	}
	
	public SGBMID getCafdId() {
		return mCafdId;
	}
}
