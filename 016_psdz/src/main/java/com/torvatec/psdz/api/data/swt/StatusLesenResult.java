/*
 * Collects the three status values and a list of SWID statuses as a plain holder. Unlike SWTECU,
 * its status fields start at null, and its setters accept null.
 */
package com.torvatec.psdz.api.data.swt;

import java.util.ArrayList;
import java.util.List;

public class StatusLesenResult {

    private RootCertStatus mRootCertStatus = null;

    private SigSCertStatus mSigSCertStatus = null;

    private SWSigStatus mSWSigStatus = null;

    /**
     * Has no setter, so callers fill the list through getSWIDStatusses, which returns this live
     * ArrayList. Its element type is not checked.
     */
    private List mSWIDStatusses = new ArrayList();

    public StatusLesenResult() {
    }

    public RootCertStatus getRootCertStatus() {
        return mRootCertStatus;
    }

    public SigSCertStatus getSigSCertStatus() {
        return mSigSCertStatus;
    }

    public SWSigStatus getSWSigStatus() {
        return mSWSigStatus;
    }

    public List getSWIDStatusses() {
        return mSWIDStatusses;
    }

    public void setRootCertStatus(RootCertStatus pRootCertStatus) {
        mRootCertStatus = pRootCertStatus;
    }

    public void setSigSCertStatus(SigSCertStatus pSigSCertStatus) {
        mSigSCertStatus = pSigSCertStatus;
    }

    public void setSWSigStatus(SWSigStatus pSWSigStatus) {
        mSWSigStatus = pSWSigStatus;
    }

}
