/*
 * Defines the known MSM error codes as constants, each with a description and a number. It also
 * keeps a registry so a description can be turned back into its constant. The constructor adds
 * every new instance to the registry under its description, so parse finds all constants declared
 * below.
 */
package com.torvatec.psdz.api.data.dspar;

import com.torvatec.psdz.api.exceptions.PSdZArgumentException;

import java.util.HashMap;
import java.util.Map;

public class MSMErrorCode {
	
	/**
	 * Declared before every constant so that it already exists when their constructors call put.
	 * If it were moved below a constant, that constructor would hit a null map during class
	 * initialization.
	 */
	private static Map sMap = new HashMap();
	
	/**
	 * The number -1 lies outside the 0x00 to 0xFF range of the other codes.
	 */
	public static final MSMErrorCode STILL_BUSY = new MSMErrorCode("still busy", -1);
	
	private String mDescription;
	
	private int mNumber;
	
	public static final MSMErrorCode ERC_NO_ERROR = new MSMErrorCode("no error", 0x00);
	
	public static final MSMErrorCode ERC_MSM_INVALID_SESSION_KEY = new MSMErrorCode("invalid session key", 0x89);
	
	public static final MSMErrorCode ERC_MSM_INVALID_TRANSPORT_LIST = new MSMErrorCode("invalid transport list", 0x8A);
		
	public static final MSMErrorCode ERC_MSM_INVALID_SIGNATURE_OVER_FP = new MSMErrorCode("invalid signature over FP", 0x85);
	
	public static final MSMErrorCode ERC_MSM_NO_RESPONSE_FROM_CSM = new MSMErrorCode("no response from CSM", 0x82);

	/** An error that the FsCSM reported without a code of its own here. */
	public static final MSMErrorCode UNKNOWN_ERROR = new MSMErrorCode("unknown error", 0xFF);
	
	private MSMErrorCode(String pDescription, int pNumber) {
		
		mDescription = pDescription;
		mNumber = pNumber;
		
		// The registry is keyed by description, not number. A second constant with the same
		// description would replace the first in parse results.
		sMap.put(mDescription, this);		
	}
	
	public String getDescription() {
		return mDescription;
	}
	
	public int getNumber() {
		return mNumber;
	}
	
	/**
	 * Looks up the description text, for example "invalid session key" returns
	 * ERC_MSM_INVALID_SESSION_KEY. Unknown text throws PSdZArgumentException instead of returning
	 * null.
	 */
	public static MSMErrorCode parse(String pString) {
		
		MSMErrorCode msmErrorCode = (MSMErrorCode) sMap.get(pString);
		
		if (msmErrorCode == null) {
			throw new PSdZArgumentException("1_1", 4711, "internal error: could not parse " + pString, -1);
		}
		
		return msmErrorCode;
	}

}
