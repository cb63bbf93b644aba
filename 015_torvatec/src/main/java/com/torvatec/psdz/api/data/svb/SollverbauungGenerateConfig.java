package com.torvatec.psdz.api.data.svb;

import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;

/**
 * Options of the target construction (Sollverbauung) generation.
 */
public class SollverbauungGenerateConfig {

    private IStufe mIStufeSoll;

    private IStufe mIStufeShipment;

    private int mMaximumGenerationPeriod;

    private boolean mFaultTolerance;

    private TALFilter mTALFilter;

    private boolean mConsiderCafdVersionsEqualIfOnlyDifferentInPatchVersion;

    public SollverbauungGenerateConfig() {
    }

    public SollverbauungGenerateConfig(final IStufe pIStufeSoll, final IStufe pIStufeShipment, final int pMaximumGenerationPeriod, final boolean pFaultTolerance, final TALFilter pTALFilter, final boolean pConsiderCafdVersionsEqualIfOnlyDifferentInPatchVersion) {
        mIStufeSoll = pIStufeSoll;
        mIStufeShipment = pIStufeShipment;
        mMaximumGenerationPeriod = pMaximumGenerationPeriod;
        mFaultTolerance = pFaultTolerance;
        mTALFilter = pTALFilter;
        mConsiderCafdVersionsEqualIfOnlyDifferentInPatchVersion = pConsiderCafdVersionsEqualIfOnlyDifferentInPatchVersion;
    }

    public IStufe getIStufeSoll() {
        return mIStufeSoll;
    }

    public void setIStufeSoll(final IStufe pIStufeSoll) {
        mIStufeSoll = pIStufeSoll;
    }

    public IStufe getIStufeShipment() {
        return mIStufeShipment;
    }

    public void setIStufeShipment(final IStufe pIStufeShipment) {
        mIStufeShipment = pIStufeShipment;
    }

    public int getMaximumGenerationPeriod() {
        return mMaximumGenerationPeriod;
    }

    public void setMaximumGenerationPeriod(final int pMaximumGenerationPeriod) {
        mMaximumGenerationPeriod = pMaximumGenerationPeriod;
    }

    public boolean isFaultTolerance() {
        return mFaultTolerance;
    }

    public void setFaultTolerance(final boolean pFaultTolerance) {
        mFaultTolerance = pFaultTolerance;
    }

    public TALFilter getTALFilter() {
        return mTALFilter;
    }

    public void setTALFilter(final TALFilter pTALFilter) {
        mTALFilter = pTALFilter;
    }

    public boolean getConsiderCafdVersionsEqualIfOnlyDifferentInPatchVersion() {
        return mConsiderCafdVersionsEqualIfOnlyDifferentInPatchVersion;
    }

    public void setConsiderCafdVersionsEqualIfOnlyDifferentInPatchVersion(final boolean pConsiderCafdVersionsEqualIfOnlyDifferentInPatchVersion) {
        mConsiderCafdVersionsEqualIfOnlyDifferentInPatchVersion = pConsiderCafdVersionsEqualIfOnlyDifferentInPatchVersion;
    }

    @Override
    public String toString() {
        return "SollverbauungGenerateConfig [" + "iStufeSoll=" + mIStufeSoll + ", " + "iStufeShipment=" + mIStufeShipment + ", " + "maximumGenerationPeriod=" + mMaximumGenerationPeriod + ", " + "faultTolerance=" + mFaultTolerance + ", " + "TALFilter=" + mTALFilter + ", " + "considerCafdVersionsEqualIfOnlyDifferentInPatchVersion=" + mConsiderCafdVersionsEqualIfOnlyDifferentInPatchVersion + "]";
    }
}
