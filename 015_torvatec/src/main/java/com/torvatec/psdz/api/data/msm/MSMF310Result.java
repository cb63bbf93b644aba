package com.torvatec.psdz.api.data.msm;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import java.util.Set;

/**
 * Result of generating and storing the TSL (F310).
 */
public class MSMF310Result {

    private final Set<DiagAddress> mFsCSMMissingFromTSL;

    public MSMF310Result(final Set<DiagAddress> pFsCSMMissingFromTSL) {
        mFsCSMMissingFromTSL = pFsCSMMissingFromTSL;
    }

    public Set<DiagAddress> getFsCSMMissingFromTSL() {
        return mFsCSMMissingFromTSL;
    }

    public boolean containsError() {
        return mFsCSMMissingFromTSL != null && !mFsCSMMissingFromTSL.isEmpty();
    }

    @Override
    public String toString() {
        return "MSMF310Result [fsCSMMissingFromTSL=" + mFsCSMMissingFromTSL + "]";
    }
}
