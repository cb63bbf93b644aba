package com.torvatec.psdz.msm.data;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.msm.MSMResultF11;

import java.util.Set;

/**
 * Status of the FsCSMs read by MSM function F11, with the FsCSMs of the SVT that did not answer.
 */
public class FsCsmF11Result {

    private final MSMResultF11 mCsmResultF11;
    private final Set<DiagAddress> mMissingCsms;

    public FsCsmF11Result(MSMResultF11 pCsmResultF11, Set<DiagAddress> pMissingCsms) {
        mCsmResultF11 = pCsmResultF11;
        mMissingCsms = pMissingCsms;
    }

    public MSMResultF11 getCsmResultF11() {
        return mCsmResultF11;
    }

    public Set<DiagAddress> getMissingCsms() {
        return mMissingCsms;
    }

    @Override
    public String toString() {
        return "FsCsmF11Result [csmResultF11=" + mCsmResultF11 + ", missingCsms=" + mMissingCsms + "]";
    }
}
