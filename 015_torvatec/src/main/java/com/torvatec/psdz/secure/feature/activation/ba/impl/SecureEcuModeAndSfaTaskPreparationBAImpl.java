/*
 * Derives the set of SFA-relevant ECUs from an SVT. SecurityBackendUtils filters the ECU list with
 * the SFA filter type, and each resulting transfer object is converted into an ECUIdentifier.
 */
package com.torvatec.psdz.secure.feature.activation.ba.impl;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.certificate.EcuFilterTypeEto;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.psdz.api.util.SecurityBackendUtils;
import com.torvatec.psdz.secure.feature.activation.ba.SecureEcuModeAndSfaTaskPreparationBA;

import java.util.HashSet;
import java.util.Set;

public class SecureEcuModeAndSfaTaskPreparationBAImpl implements SecureEcuModeAndSfaTaskPreparationBA {

	/**
	 * Returns a set of ECU identifiers from a given SVT.
	 *
	 * @param pSvt SVT
	 * @return Set<ECUIdentifier> set of ECU identifiers
	 */
	@Override
	public Set<ECUIdentifier> getEILfromSvt(SVT pSvt) {
		Set<ECUIdentifier> installedEcuList = new HashSet<>();
		
		// Only the SVT and the SFA filter type drive this selection; the two other filter
		// arguments are passed as null.
		Set<ECUIdentifierCto> result = SecurityBackendUtils.filterEcuList(pSvt, null, null, EcuFilterTypeEto.SFA);
		for (ECUIdentifierCto res : result) {
			// The address is rebuilt from its integer offset and paired with the base variant;
			// ECUs that compare equal collapse in the HashSet, and an empty filter result gives an
			// empty set.
			DiagAddress diagAddress = new DiagAddress(res.getDiagAddress().getOffsetAsInt());
			ECUIdentifier ecuIdentifier = new ECUIdentifier(diagAddress, res.getBaseVariant());
			installedEcuList.add(ecuIdentifier);
		}
		return installedEcuList;
	}
}
