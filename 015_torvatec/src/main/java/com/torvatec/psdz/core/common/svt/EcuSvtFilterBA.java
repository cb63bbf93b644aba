/*
 * Splits a set of ECU identifiers by whether the given SVT lists them as installed.
 * filterValidECUs keeps the installed ones. getEcuFailureResponses builds a failure response for
 * each of the others and merges these with any failures passed in. Both methods check their SVT
 * and ECU arguments with Precondition first.
 */
package com.torvatec.psdz.core.common.svt;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.data.LocalizableMessage;
import com.torvatec.psdz.core.common.data.EcuFailureResponse;
import com.torvatec.psdz.core.common.svt.bci.EcuSvtFilterBCI;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;

public class EcuSvtFilterBA implements EcuSvtFilterBCI {

	private static final Logger S_LOGGER = LoggerFactory.create();

	@Override
	public Set<ECUIdentifier> filterValidECUs(final Set<ECUIdentifier> pECUs, final SVT pSVT) {
		Precondition.notNull(pSVT, "pSVT");
		Precondition.notNull(pECUs, "pEcus");
		// Returns a new set and leaves the input unchanged; an empty input gives an empty result.
		return pECUs.stream().filter(ecuId -> pSVT.getInstalledEcus().contains(ecuId)).collect(Collectors.toSet());
	}

	@Override
	public Set<EcuFailureResponse> getEcuFailureResponses(final Set<ECUIdentifier> pECUs, final SVT pSVT, final Set<EcuFailureResponse> pECUFailures) {
		Precondition.notNull(pSVT, "pSVT");
		Precondition.notNull(pECUs, "pEcus");
		Set<EcuFailureResponse> failedECUs = new HashSet<>();
		// A null failure set is treated as empty, and the caller's set is copied rather than
		// modified.
		if (pECUFailures != null) {
			failedECUs.addAll(pECUFailures);
		}
		final List<ECUIdentifier> invalidECUs = pECUs.stream().filter(ecuId -> !pSVT.getInstalledEcus().contains(ecuId)).collect(Collectors.toList());
		S_LOGGER.trace("Filtered ECUs from set of ECUIdentifiers to match only those included in the SVT to prevent topology errors. The excluded ECU addresses are: "
				+ invalidECUs.toString());
		// Each ECU missing from the SVT gets a failure message naming its base variant and its
		// diagnostic address.
		invalidECUs.stream().forEach(ecuId -> failedECUs.add(new EcuFailureResponse(ecuId, new LocalizableMessage(PSdZErrorCodes.ERROR_ECU__NOT_CONTAINED_IN_SVT__,
				ecuId.getBaseVariant(), ecuId.getDiagAddress()))));
		return failedECUs;
	}

}
