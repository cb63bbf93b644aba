package com.torvatec.psdz.api.data.securecoding;

import com.torvatec.psdz.api.data.caf.NCD;

/**
 * 
 * Util class used to create the request message sent to backend
 *
 */
public class RequestSignatureNcdEto {

	/**
	 * NCD object for which the signature should be calculated
	 */
	private final NCD mNcd;

	/**
	 * BTLD for which the signature will be calculated
	 */
	private final String mBtld;

	/**
	 * Neither argument is checked, so getNcd and getBtld may return null. Here the bootloader is
	 * plain text, not an SGBMID.
	 */
	public RequestSignatureNcdEto(NCD pNcd, String pBtld) {
		mNcd = pNcd;
		mBtld = pBtld;
	}

	public NCD getNcd() {
		return mNcd;
	}

	public String getBtld() {
		return mBtld;
	}

	@Override
	public String toString() {
		return "RequestSignatureNcdEto [mNcd=" + mNcd + ", mBtld="
				+ mBtld + "]";
	}

}
