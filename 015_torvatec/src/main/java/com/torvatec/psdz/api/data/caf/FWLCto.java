package com.torvatec.psdz.api.data.caf;

import com.torvatec.psdz.api.data.SGBMID;

import java.util.List;

/**
 * A function list (FWL) of one CAF as the API hands it out.
 */
public class FWLCto {

    private final SGBMID mCafId;
    private final List<CodingFunctionCto> mFunctions;

    public FWLCto(SGBMID pCafId, List<CodingFunctionCto> pFunctions) {
        mCafId = pCafId;
        mFunctions = pFunctions;
    }

    public SGBMID getCAFID() {
        return mCafId;
    }

    public List<CodingFunctionCto> getFunctions() {
        return mFunctions;
    }

    @Override
    public String toString() {
        return "FWLCto [cafId=" + mCafId + ", functions=" + mFunctions + "]";
    }
}
