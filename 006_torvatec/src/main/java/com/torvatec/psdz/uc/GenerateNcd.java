/*
 * Builds NCDs from CAFs in three modes. Each mode creates one CafEvaluator from the factory for
 * its CafEvaluationMode and evaluates the inputs in order, so result[i] belongs to input i. The
 * SPECIAL and NO_VEHICLE modes first read a CAF for each SGBMID through the shared CafReader,
 * while the FDL mode evaluates the given FDLs directly.
 */
package com.torvatec.psdz.uc;

import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.tasks.coding.ncd.CafEvaluationMode;
import com.torvatec.psdz.tasks.coding.ncd.CafEvaluator;
import com.torvatec.psdz.tasks.coding.ncd.CafEvaluatorFactory;
import com.torvatec.psdz.tasks.coding.ncd.CafReader;
import com.torvatec.psdz.tasks.coding.ncd.data.CafInternal;

public class GenerateNcd {
    private final CafReader mCafReader;
    private final CafEvaluatorFactory mCafEvaluatorFactory;

    public GenerateNcd(CafReader pCafReader, CafEvaluatorFactory pCafEvaluatorFactory) {
        mCafReader = pCafReader;
        mCafEvaluatorFactory = pCafEvaluatorFactory;
    }

    public NCD[] generateNcdSpecial(SGBMID[] pSGBMIDs) {
        // Passes null FA and FP, so the CAF is read with a null development series.
        return generateNcd(pSGBMIDs, null, null, CafEvaluationMode.SPECIAL);
    }

    public NCD[] generateNoVehicleNcd(SGBMID[] pSGBMIDs, FA pFA, FP pFP) {
        return generateNcd(pSGBMIDs, pFA, pFP, CafEvaluationMode.NO_VEHICLE);
    }

    /**
     * No CafReader is used; each FDL goes straight to the evaluator. A null pCAFs array throws
     * NullPointerException when its length is read.
     */
    public NCD[] generateNcdFromFdl(FA pFA, FP pFP, FDL[] pCAFs) {
        NCD[] result = new NCD[pCAFs.length];
        CafEvaluator cafEvaluator = mCafEvaluatorFactory.createCafEvaluator(pFA, pFP, CafEvaluationMode.FROM_FDL);

        for (int i = 0; i < pCAFs.length; i++) {
            result[i] = cafEvaluator.evaluate(pCAFs[i]);
        }

        return result;
    }

    /**
     * Only the SGBMID array is null-checked. A null FA is allowed, and then the CAF lookup gets a
     * null development series instead of the FA's one.
     */
    private NCD[] generateNcd(SGBMID[] pSGBMIDs, FA pFA, FP pFP, CafEvaluationMode pGenerationMode) {
        Precondition.notNull(pSGBMIDs, "pSGBMIDs");
        CafEvaluator cafEvaluator = mCafEvaluatorFactory.createCafEvaluator(pFA, pFP, pGenerationMode);
        NCD[] result = new NCD[pSGBMIDs.length];

        for (int i = 0; i < pSGBMIDs.length; i++) {
            SGBMID sgbmid = pSGBMIDs[i];
            CafInternal caf;

            if (pFA != null) {
                caf = mCafReader.getCaf(sgbmid, pFA.getEntwicklungsbaureihe());
            } else {
                caf = mCafReader.getCaf(sgbmid, null);
            }

            result[i] = cafEvaluator.evaluate(caf);
        }
        return result;
    }
}
