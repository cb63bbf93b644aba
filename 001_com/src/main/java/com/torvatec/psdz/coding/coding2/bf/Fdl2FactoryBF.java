/*
 * Builds FDL objects from a CAF id and an NCD. The CAF for the id is parsed, the NCD's values are
 * added to it as interpretations, and the result is wrapped in an FDL2Impl that shares this
 * factory's evaluator.
 */
package com.torvatec.psdz.coding.coding2.bf;

import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.coding.coding2.ba.Fdl2BA;
import com.torvatec.psdz.coding.coding2.ba.impl.caf2.Caf;
import com.torvatec.psdz.coding.coding2.spec.Caf2EvaluatorBCI;
import com.torvatec.psdz.coding.coding2.spec.Fdl2FactoryBCI;
import com.torvatec.psdz.common.base.Precondition;

/**
 * Factory for fdls. 
 */
public class Fdl2FactoryBF implements Fdl2FactoryBCI {
	
	private final Caf2EvaluatorBCI mCaf2Evaluator;
	private final Fdl2BA mFdl2BA;
	
	/** Creates the factory. */
	public Fdl2FactoryBF(Caf2EvaluatorBCI pCaf2Evaluator, Fdl2BA pFdl2BA) {
		mCaf2Evaluator = pCaf2Evaluator;
		mFdl2BA = pFdl2BA;
	}

	/** {@inheritDoc} */
	@Override
	public FDL createFdl(SGBMID pCafId, NCD pNcd) {
		Precondition.notNull(pCafId, "pCafId");
		Precondition.notNull(pNcd, "pNcd");		
		// The parsed model itself is handed to the enrichment step and then to the FDL, so the FDL
		// holds whatever that step adds to it.
		final Caf parsedCaf = mFdl2BA.parseCafFrom(pCafId);
		mFdl2BA.enrichCafWithInterpretationsFrom(pNcd, parsedCaf);
		return new FDL2Impl(parsedCaf, mCaf2Evaluator);
	}
	
}
