/*
 * Builds coding2 FDL objects. createFdl2 rejects null arguments, has Fdl2BA load the Caf for the
 * given CAF ID, lets Fdl2BA add interpretations from the NCD to that Caf, and wraps the result in
 * an FDL2Impl that shares this factory's evaluator.
 */
package com.torvatec.psdz.coding.coding2.bf;

import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.coding.coding2.ba.Fdl2BA;
import com.torvatec.psdz.coding.coding2.ba.impl.caf2.Caf;
import com.torvatec.psdz.coding.coding2.spec.Fdl2FactoryBCI;
import com.torvatec.psdz.coding.common.spec.CafEvaluatorBCI;
import com.torvatec.psdz.common.base.Precondition;

public class Fdl2FactoryBF implements Fdl2FactoryBCI {

    private final CafEvaluatorBCI mCafEvaluator;
    private final Fdl2BA mFdl2BA;

    public Fdl2FactoryBF(CafEvaluatorBCI pCafEvaluator, Fdl2BA pFdl2BA) {
        mCafEvaluator = pCafEvaluator;
        mFdl2BA = pFdl2BA;
    }

    @Override
    public FDL createFdl2(SGBMID pCafId, NCD pNcd) {
        Precondition.notNull(pCafId, "pCafId");
        Precondition.notNull(pNcd, "pNcd");
        Caf parsedCaf = mFdl2BA.parseCafFrom(pCafId);
        // The return value is not used, so the enrichment must change parsedCaf in place before it
        // is wrapped.
        mFdl2BA.enrichCafWithInterpretationsFrom(pNcd, parsedCaf);
        return new FDL2Impl(parsedCaf, mCafEvaluator);
    }
}
