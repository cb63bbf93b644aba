package com.torvatec.psdz.api.data.to;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

import java.util.List;

/**
 * LCS read outcome for one ECU as the API hands it out: the LCS read, or the error.
 */
public class LcsReadResultCto {

    private final ECUIdentifier mEcu;

    private final List<LcsResultEto> mLcsResults;

    private final String mError;

    public LcsReadResultCto(ECUIdentifier pEcu, List<LcsResultEto> pLcsResults, String pError) {
        mEcu = pEcu;
        mLcsResults = pLcsResults;
        mError = pError;
    }

    public ECUIdentifier getEcu() {
        return mEcu;
    }

    public List<LcsResultEto> getLcsResults() {
        return mLcsResults;
    }

    public String getError() {
        return mError;
    }

    @Override
    public String toString() {
        return "LcsReadResultCto [ecu=" + mEcu + ", lcsResults=" + mLcsResults + ", error=" + mError + "]";
    }
}
