package com.torvatec.psdz.api.data.kds;

import java.io.Serializable;

/**
 * Represents the quick pairing check result for a single CC-ECU.
 */
public class KdsQuickCheckResultCto implements Serializable {

    /**
     * All fields are final and there is no no-arg constructor, unlike the other result types here.
     * equals and hashCode are not overridden, so sets hold instances by identity.
     */
    private static final long serialVersionUID = -6998488439861088344L;
    /**
     * Represents the ECU for which the result was determined.
     */
    private final KdsIdCto mKdsId;

    /**
     * Represents the quick pairing check result of the specified ECU.
     */
    private final KdsQuickCheckResultEto mQuickCheckResult;

    /**
     * Creates a new instance.
     *
     * @param pKdsId          The ECU which results the requested quick check
     * @param pQuickCheckResult The quick check result of the requested ECU
     */
    public KdsQuickCheckResultCto(KdsIdCto pKdsId, KdsQuickCheckResultEto pQuickCheckResult) {
        // Both values are stored without null checks, so either getter may return null.
        mKdsId = pKdsId;
        mQuickCheckResult = pQuickCheckResult;
    }

    /**
     * Gets the ECU-Id on which the quick pairing check was performed.
     *
     * @return The requested ecu id
     */
    public KdsIdCto getKdsId() {
        return mKdsId;
    }

    /**
     * Gets the result of the quick pairing check for the KDS.
     *
     * @return The result of the quick pairing check
     */
    public KdsQuickCheckResultEto getQuickCheckResult() {
        return mQuickCheckResult;
    }

}
