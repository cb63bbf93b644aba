/*
 * Pairs a diagnostic address with the MSM error code reported for it. Both are fixed at
 * construction.
 */
package com.torvatec.psdz.api.data.dspar;

import com.torvatec.psdz.api.data.ecu.DiagAddress;

public class MSMError {

	private DiagAddress mDiagAddress;
	
	private MSMErrorCode mMSMErrorCode;
	
	public MSMError(DiagAddress pDiagAddress, MSMErrorCode pMSMErrorCode) {
		mDiagAddress = pDiagAddress;
		mMSMErrorCode = pMSMErrorCode;
	}
	
	public DiagAddress getDiagAddress() {
		return mDiagAddress;
	}
	
	public MSMErrorCode getMSMErrorCode() {
		return mMSMErrorCode;
	}
	
}
