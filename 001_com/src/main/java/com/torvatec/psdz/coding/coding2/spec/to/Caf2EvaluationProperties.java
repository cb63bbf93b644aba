/*
 * Holds the inputs for one CAF evaluation: main series, evaluation mode, FA and FP XML, a
 * Properties set and an SGBMID. Every field is final and set once in the constructor, so an
 * instance never changes which objects it refers to. Only the evaluation mode is validated, so
 * every other getter may return null.
 */
package com.torvatec.psdz.coding.coding2.spec.to;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.coding.common.data.CafEvaluationMode;
import com.torvatec.psdz.common.base.Precondition;

import java.util.Properties;

public final class Caf2EvaluationProperties {
    private final String mMainSeries;
    private final CafEvaluationMode mCafEvaluationMode;
    private final String mFaXml;
    private final String mFpXml;
    private final Properties mPsdzProperties;
    private final SGBMID mFa2FpVersionUsedForFpCalculation;

    public Caf2EvaluationProperties(String pMainSeries, CafEvaluationMode pCafEvaluationMode, String pFaXml,
                                    String pFpXml, Properties pPsdzProperties, SGBMID pFa2FpVersionUsedForFpCalculation) {
        // Only the mode is checked; the other arguments, including null ones, are stored exactly
        // as given.
        Precondition.notNull(pCafEvaluationMode, "pCafEvaluationMode");
        this.mMainSeries = pMainSeries;
        this.mCafEvaluationMode = pCafEvaluationMode;
        this.mFaXml = pFaXml;
        this.mFpXml = pFpXml;
        this.mPsdzProperties = pPsdzProperties;
        this.mFa2FpVersionUsedForFpCalculation = pFa2FpVersionUsedForFpCalculation;
    }

    public String getMainSeries() {
        return this.mMainSeries;
    }

    public CafEvaluationMode getCafEvaluationMode() {
        return this.mCafEvaluationMode;
    }

    public String getFaXml() {
        return this.mFaXml;
    }

    public String getFpXml() {
        return this.mFpXml;
    }

    /**
     * Returns the same mutable Properties instance that was passed in, so changes made through it
     * are seen by every holder of this object.
     */
    public Properties getPsdzProperties() {
        return this.mPsdzProperties;
    }

    /**
     * Returns the SGBMID passed to the constructor as pFa2FpVersionUsedForFpCalculation, even
     * though the getter has a different name.
     */
    public SGBMID getFa2FpVersionFromFpGeneration() {
        return this.mFa2FpVersionUsedForFpCalculation;
    }
}
