package com.torvatec.psdz.msm.data;

import com.torvatec.psdz.api.data.msm.MSMF310Result;
import com.torvatec.psdz.api.data.msm.MSMVersion;

/**
 * Result of MSM function F310 together with the MSM version it ran on.
 */
public class MsmInternalF310Result {

    private final MSMVersion mMsmVersion;
    private final MSMF310Result mMsmResult;

    public MsmInternalF310Result(MSMVersion pMsmVersion, MSMF310Result pMsmResult) {
        mMsmVersion = pMsmVersion;
        mMsmResult = pMsmResult;
    }

    public MSMVersion getMsmVersion() {
        return mMsmVersion;
    }

    public MSMF310Result getMSMResult() {
        return mMsmResult;
    }
}
