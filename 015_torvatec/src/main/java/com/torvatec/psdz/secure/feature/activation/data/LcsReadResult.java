/*
 * Immutable holder for one ECU's identifier, its list of LCS results and an error string, as
 * passed to the constructor; the getters, named with an m prefix, return the stored references.
 */
package com.torvatec.psdz.secure.feature.activation.data;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.to.LcsResultEto;

import java.util.List;

public class LcsReadResult {

    public LcsReadResult(ECUIdentifier pEcu, List<LcsResultEto> pLcsResults, String pError) {
        this.mEcu = pEcu;
        this.mLcsResults = pLcsResults;
        this.mError = pError;
    }

    private final List<LcsResultEto> mLcsResults;

    private final String mError;

    private final ECUIdentifier mEcu;

    public List<LcsResultEto> getmLcsResults() {
        return mLcsResults;
    }

    public String getmError() {
        return mError;
    }

    public ECUIdentifier getmEcu() {
        return mEcu;
    }
}
