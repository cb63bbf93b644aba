package com.torvatec.psdz.coding.common.util;

import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.coding.common.data.CafEvaluationMode;
import com.torvatec.psdz.coding.common.spec.to.CafEvaluationProperties;

import java.util.Properties;

/**
 * Builds the properties of a CAF evaluation from the vehicle order and profile; the main series is that of the
 * profile. The FA2FP version that made the profile is not known here, so its check is left out.
 */
public final class CafEvaluationPropertiesFactory {

    private CafEvaluationPropertiesFactory() {
    }

    public static CafEvaluationProperties prepareCafEvaluationProperties(FA pFa, FP pFp, CafEvaluationMode pMode,
            Properties pPsdzProperties) {
        return new CafEvaluationProperties(pFa == null ? null : pFa.getAsXML(), pFp == null ? null : pFp.getAsXML(),
                pFp == null ? null : pFp.getBaureihenverbund(), null, pMode, pPsdzProperties);
    }
}
