package com.torvatec.psdz.api.data.msm;

import com.torvatec.psdz.api.data.MSMResult;
import com.torvatec.psdz.api.data.dspar.MSMError;
import java.util.List;

/**
 * Result of the MSM function F40 (check fingerprints).
 */
public class MSMResultF40 {

    private final MSMResult mResult;

    private final List<MSMError> mFsCSMErrors;

    public MSMResultF40(final MSMResult pResult, final List<MSMError> pFsCSMErrors) {
        mResult = pResult;
        mFsCSMErrors = pFsCSMErrors;
    }

    public MSMResult getResult() {
        return mResult;
    }

    public List<MSMError> getFsCSMErrors() {
        return mFsCSMErrors;
    }

    @Override
    public String toString() {
        return "MSMResultF40 [" + "result=" + mResult + ", " + "fsCSMErrors=" + mFsCSMErrors + "]";
    }
}
