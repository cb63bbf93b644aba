/*
 * Holds an NCD with the bootloader string and CAFD SGBMID it belongs to, in final fields set once.
 * The constructor checks nothing, so any of the three may be null; toString prints all three.
 */
package com.torvatec.psdz.api.data.securecoding;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;

public class CalculatedNcdEto {
	
	private final NCD mNcd;
	private final String mBtld;
	private final SGBMID mCafdId;
	
	public CalculatedNcdEto(NCD pNcd, String pBtld, SGBMID pCafdId) {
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
	
	@Override
	public String toString() {
		return "CalculatedNcdEto [mNcd=" + mNcd + ", mBtld=" + mBtld + ", mCafdId=" + mCafdId + "]";
	}
}
