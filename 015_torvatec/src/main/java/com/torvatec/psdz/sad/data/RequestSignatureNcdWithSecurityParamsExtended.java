package com.torvatec.psdz.sad.data;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.sad.util.PsdzNcdSecurityParamsExtended;

/**
 * The NCD object class to sign, together with its security parameters. <br> 
 */
public class RequestSignatureNcdWithSecurityParamsExtended {
    
	/** the NCD object is presented as PsdzNcdSecurityParamsExtended */
	private final PsdzNcdSecurityParamsExtended mNcdWithSecurityParams;
	/** the bootloader id (BTLD) of the NCD */
	private final SGBMID mBtld;
	/** The ID of the original CAFD file */
	private final SGBMID mOriginalCAFD;

	/**
	 * Class constructor.
	 * @param pNcdWithSecurityParams NCD object, represented by PsdzNcdSecurityParamsExtended class
	 * @param pBtld bootloader id (BTLD) of the NCD
	 * @param pOriginalCAFD The ID of the original CAFD file
	 */
	public RequestSignatureNcdWithSecurityParamsExtended( PsdzNcdSecurityParamsExtended pNcdWithSecurityParams, SGBMID pBtld, SGBMID pOriginalCAFD ) {
		// The references are stored as passed, without null checks. Bootloader and CAFD are
		// SGBMIDs here, while NcdHashBootloaderPair holds them as a String and a byte array.
		mNcdWithSecurityParams = pNcdWithSecurityParams;
		mBtld = pBtld;
		mOriginalCAFD = pOriginalCAFD;
	}

	/**
	 * @return object NCD, which is presented as PsdzNcdSecurityParamsExtended
	 */
	public PsdzNcdSecurityParamsExtended getNcdWithSecurityParams() {
		return mNcdWithSecurityParams;
	}

	/**
	 * @return bootloader id (BTLD) of the NCD
	 */
	public SGBMID getBtld() {
		return mBtld;
	}

	/**
	 * @return the ID of the original CAFD file
	 */
	public SGBMID getOriginalCAFD() {
		return mOriginalCAFD;
	}

}
