package com.torvatec.psdz.coding.common.spec.to;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.coding.common.data.CafEvaluationMode;

import java.util.Properties;

/**
 * What a CAF evaluation works on: the vehicle order and profile as XML, the main series, the mode and the engine
 * settings. Each of them may be null where the mode does not need it.
 */
public class CafEvaluationProperties {
    private final String mFaXml;
    private final String mFpXml;
    private final String mMainSeries;
    private final SGBMID mFa2FpVersionFromFpGeneration;
    private final CafEvaluationMode mCafEvaluationMode;
    private final Properties mPsdzProperties;

    public CafEvaluationProperties(String pFaXml, String pFpXml, String pMainSeries,
            SGBMID pFa2FpVersionFromFpGeneration, CafEvaluationMode pCafEvaluationMode, Properties pPsdzProperties) {
        mFaXml = pFaXml;
        mFpXml = pFpXml;
        mMainSeries = pMainSeries;
        mFa2FpVersionFromFpGeneration = pFa2FpVersionFromFpGeneration;
        mCafEvaluationMode = pCafEvaluationMode;
        mPsdzProperties = pPsdzProperties;
    }

    public String getFaXml() {
        return mFaXml;
    }

    public String getFpXml() {
        return mFpXml;
    }

    public String getMainSeries() {
        return mMainSeries;
    }

    public SGBMID getFa2FpVersionFromFpGeneration() {
        return mFa2FpVersionFromFpGeneration;
    }

    public CafEvaluationMode getCafEvaluationMode() {
        return mCafEvaluationMode;
    }

    public Properties getPsdzProperties() {
        return mPsdzProperties;
    }
}
