package com.torvatec.psdz.api.exceptions;

import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.codes.PSdZCode;

/**
 * A problem found while generating a TAL, kept in the TAL generation report under its id.
 */
public class PSdZTalGenerationException extends PSdZRuntimeException {
	private static final long serialVersionUID = 1L;

	private final String mID;

	public PSdZTalGenerationException(String pID, PSdZCode pPSdZCode, ExecutionContext pContext, Object[] pArgs) {
		super(pPSdZCode, pContext, null, pArgs);
		mID = pID;
	}

	public String getID() {
		return mID;
	}
}
