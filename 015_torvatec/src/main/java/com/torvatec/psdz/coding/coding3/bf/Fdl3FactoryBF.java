/*
 * Builds FDL objects from a CAF identifier and an NCD. The CAF is parsed, enriched with the NCD's
 * interpretations, and then wrapped together with the evaluator in an Fdl3Impl.
 */
package com.torvatec.psdz.coding.coding3.bf;

import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.coding.coding3.ba.Fdl3BA;
import com.torvatec.psdz.coding.coding3.ba.impl.caf3.Caf;
import com.torvatec.psdz.coding.coding3.spec.Fdl3FactoryBCI;
import com.torvatec.psdz.coding.common.spec.CafEvaluatorBCI;
import com.torvatec.psdz.common.base.Precondition;

public class Fdl3FactoryBF implements Fdl3FactoryBCI {
	private final CafEvaluatorBCI mCafEvaluator;
	private final Fdl3BA fdl3BA;

	public Fdl3FactoryBF(CafEvaluatorBCI pCafEvaluator, Fdl3BA fdl3BA) {
		this.mCafEvaluator = pCafEvaluator;
		this.fdl3BA = fdl3BA;
	}

	@Override
	public FDL createFdl(SGBMID pCafId, NCD pNcd) {
		Precondition.notNull(pCafId, "pCafId");
		Precondition.notNull(pNcd, "pNcd");

		// Enrichment must follow parsing and come before wrapping, because Fdl3Impl serializes the
		// Caf it holds when toNCD runs.
		Caf parsedCaf = fdl3BA.parseCafFrom(pCafId);
		fdl3BA.enrichCafWithInterpretationsFrom(pNcd, parsedCaf);
		return new Fdl3Impl(parsedCaf, mCafEvaluator);
	}
}
