/*
 * Builds a TALGenerationContext that records which optional inputs took part in TAL generation and
 * attaches it to the TAL. Besides the shared base fields, it stores presence flags rather than the
 * inputs themselves, plus the VIN and backup path as strings and the sequence information as
 * given.
 */
package com.torvatec.psdz.tal.behavior.impl;

import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.svb.Sollverbauung;
import com.torvatec.psdz.api.data.tal.SequenceInformation;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALGenerationConfigParams;
import com.torvatec.psdz.api.data.tal.TALGenerationContext;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.tal.behavior.GenerationContextBA;

import java.io.File;
import java.util.List;

public class GenerationContextBAImpl extends TALBaseContext implements GenerationContextBA {

	@Override
	public void addGenerationContextToTAL(TAL pTAL, ConnectionInternal pConnectionInternal,
			Sollverbauung pSollverbauung, List<DiagAddress> pInstalledECUWhiteList,
			List<DiagAddress> pInstalledECUBlackList, TALGenerationConfigParams pGenerationConfigParams,
			File pBackupPath, VIN pVIN, List<SequenceInformation> pSequenceInformations) {
		// Only the TAL and the connection are required; every other argument may be null.
		Precondition.notNull(pTAL, "pTAL");
		Precondition.notNull(pConnectionInternal, "pConnectionInternal");

		TALGenerationContext context = new TALGenerationContext();
		setBaseContext(context, pConnectionInternal);

		context.setUseSollverbauung(pSollverbauung != null);
		// Both a null and an empty list give false, so an empty whitelist counts as not used.
		context.setUseInstalledECUWhiteList(pInstalledECUWhiteList != null && !pInstalledECUWhiteList.isEmpty());
		context.setUseInstalledECUBlackList(pInstalledECUBlackList != null && !pInstalledECUBlackList.isEmpty());
		context.setUseConfigParams(pGenerationConfigParams != null);

		if (pVIN != null) {
			context.setVinForGenerationConfig(pVIN.toString());
		}

		if (pBackupPath != null) {
			context.setBackupData(pBackupPath.toString());
		}

		// The list is passed through unchanged, so a null argument leaves null on the context.
		context.setSequenceInformation(pSequenceInformations);

		pTAL.addGenerationContext(context);
	}

}
