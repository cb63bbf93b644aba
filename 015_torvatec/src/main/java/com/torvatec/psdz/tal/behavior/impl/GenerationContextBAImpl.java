/*
 * Creates a TALGenerationContext and appends it to a TAL. For most optional generation inputs it
 * records only whether each was given. The VIN, the backup path and the sequence information are
 * stored as values, and the connection fields come from the inherited setBaseContext shared with
 * ExecutionContextBAImpl.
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
	
	public GenerationContextBAImpl() {
	}

	@Override
	public void addGenerationContextToTAL(TAL pTAL, ConnectionInternal pConnectionInternal, Sollverbauung pSollverbauung, List<DiagAddress> pInstalledECUWhiteList,
			List<DiagAddress> pInstalledECUBlackList, TALGenerationConfigParams pGenerationConfigParams, 
			File pBackupPath, VIN pVIN, List<SequenceInformation> pSequenceInformation) {
		// Only the TAL and connection are checked; the remaining arguments are treated as optional
		// below.
		Precondition.notNull(pTAL, "pTAL");
		Precondition.notNull(pConnectionInternal, "pConnectionInternal");

		TALGenerationContext generationContext = new TALGenerationContext();
		setBaseContext(generationContext, pConnectionInternal);
		generationContext.setUseSollverbauung(pSollverbauung != null);
		// A list counts as used only when it is non-null and non-empty, so an empty whitelist or
		// blacklist is recorded the same as a missing one.
		generationContext.setUseInstalledECUWhiteList(pInstalledECUWhiteList != null && !pInstalledECUWhiteList.isEmpty());
		generationContext.setUseInstalledECUBlackList(pInstalledECUBlackList != null && !pInstalledECUBlackList.isEmpty());
		generationContext.setUseConfigParams(pGenerationConfigParams != null);	
		if (pVIN != null) {
			// The one VIN string fills both the generation-config VIN and the connection VIN.
			generationContext.setVinForGenerationConfig(pVIN.toString());
			generationContext.setVinForConnection(pVIN.toString());
		}
		// Without a backup path the backup data stays at the new context's default.
		if (pBackupPath != null) {
			generationContext.setBackupData(pBackupPath.toString());
		}
		// The sequence list is passed through exactly as given, with no null or empty check.
		generationContext.setSequenceInformation(pSequenceInformation);
		
		pTAL.addGenerationContext(generationContext);
	}
	
}
