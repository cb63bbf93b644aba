package com.torvatec.psdz.api.data.to;

import java.util.List;

/**
 * The results of engine calls of one function, with their overall status.
 */
public class PSdZOverallResultCto<T> {

    private final PSdZFunctionTypeEto mPSdZFunctionType;

    private final PsdzResultStatusEto mOverallStatus;

    private final List<ExtendedGenericPSdZResultCto<T>> mPSdZResults;

    public PSdZOverallResultCto(final PSdZFunctionTypeEto pPSdZFunctionType, final PsdzResultStatusEto pOverallStatus, final List<ExtendedGenericPSdZResultCto<T>> pPSdZResults) {
        mPSdZFunctionType = pPSdZFunctionType;
        mOverallStatus = pOverallStatus;
        mPSdZResults = pPSdZResults;
    }

    public PSdZFunctionTypeEto getPSdZFunctionType() {
        return mPSdZFunctionType;
    }

    public PsdzResultStatusEto getOverallStatus() {
        return mOverallStatus;
    }

    public List<ExtendedGenericPSdZResultCto<T>> getPSdZResults() {
        return mPSdZResults;
    }

    @Override
    public String toString() {
        return "PSdZOverallResultCto [" + "PSdZFunctionType=" + mPSdZFunctionType + ", " + "overallStatus=" + mOverallStatus + ", " + "PSdZResults=" + mPSdZResults + "]";
    }
}
