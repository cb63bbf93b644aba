/*
 * Ties an ECU's diagnostic address to the status flags decoded from one flag byte. Its three query
 * methods each delegate to the ECUStatusInfo built from that byte.
 */
package com.torvatec.psdz.api.data.dspar;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUStatusInfo;

public class ECUStatus {

	private DiagAddress mDiagAddress;
	
	private ECUStatusInfo mECUStatusInfo;

	public ECUStatus(DiagAddress pDiagAddress, byte pSGInfoFlagByte2) {
		mDiagAddress = pDiagAddress;
		// The byte is decoded once, here, so every later query reads the same snapshot of the
		// flags.
		mECUStatusInfo = new ECUStatusInfo(pSGInfoFlagByte2);
	}
	
	public boolean containedInSVTSoll() {
		return mECUStatusInfo.isInSVTSoll();
	}
	
	public DiagAddress getDiagAddress() {
		return mDiagAddress;
	}
	
	public boolean identityCheckOk() {
		return mECUStatusInfo.isIdentityResponseValid();
	}
	
	public boolean respondedToSVKRead() {
		return mECUStatusInfo.isSVKReadAnswered();
	}
	
}
