package com.torvatec.psdz.api.data.kds;

import java.io.Serializable;

/**
 * Represents the status result of an action requested for a single ECU.
 */
public class KdsActionStatusResultCto implements Serializable {

    private static final long serialVersionUID = 5045488345304787326L;
    /**
     * Represents the ECU which results the requested action.
     */
    private KdsIdCto mKdsId;

    /**
     * The result of the requested action for the specified ECU.
     */
    private KdsActionStatusEto mKdsActionStatus;

    /**
     * the reason of failure
     */
    private KdsFailureResponseCto mKdsFailureResponseCto;

    /**
     * This leaves every field null and is only reachable from inside the class or by reflection.
     */
    private KdsActionStatusResultCto() {
    }

    /**
     * Creates a new instance of this type.
     *
     * @param pKdsId             Represents the ECU which results the requested action
     * @param pKdsActionStatus   The result for a specified kds ECU
     * @param pKdsFailureResponseCto The reason of failure
     */

    public KdsActionStatusResultCto(KdsIdCto pKdsId, KdsActionStatusEto pKdsActionStatus, KdsFailureResponseCto pKdsFailureResponseCto) {
        // All three values are stored as given with no null checks, so any getter may return null.
        // Unlike KdsFailureResponseCto, no defaults are substituted.
        mKdsId = pKdsId;
        mKdsActionStatus = pKdsActionStatus;
        mKdsFailureResponseCto = pKdsFailureResponseCto;
    }

    public KdsIdCto getKdsId() {
        return mKdsId;
    }

    public KdsActionStatusEto getKdsActionStatus() {
        return mKdsActionStatus;
    }

    public KdsFailureResponseCto getKdsFailureResponseCto() {
        return mKdsFailureResponseCto;
    }
}
