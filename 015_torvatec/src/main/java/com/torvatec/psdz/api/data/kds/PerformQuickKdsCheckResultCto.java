package com.torvatec.psdz.api.data.kds;

import java.io.Serializable;
import java.util.Set;

/**
 * Represents the status result and the quick pairing check result for a single ECU.
 */
public class PerformQuickKdsCheckResultCto implements Serializable {

    /**
     * Combines the action status, an optional failure and the quick check results for one ECU. All
     * fields are final, but the set they reference is not.
     */
    private static final long serialVersionUID = -3849959169437140541L;
    /**
     * Represents the ECU which results the requested action.
     */
    private final KdsIdCto mKdsId;

    /**
     * The result of the requested action for the specified ECU.
     */
    private final KdsActionStatusEto mKdsActionStatus;

    /**
     * Represents the cause of error which occurred during the action.
     */
    private final KdsFailureResponseCto mKdsFailureResponse;

    /**
     * The result of the quick pairing check for the specified kds ECU.
     */
    private final Set<KdsQuickCheckResultCto> mKdsQuickCheckResults;

    /**
     * Creates a new instance of this type.
     *
     * @param pKdsId          Represents the ECU which results the requested action
     * @param pKdsActionStatus      Represents if the action has been executed successfully or not and if not, provides information
     *                              about the cause
     * @param pKdsFailureResponse Represents the cause of error which occurred during the action
     * @param pKdsQuickCheckResults  The quick check result of the requested ECU
     */
    public PerformQuickKdsCheckResultCto(KdsIdCto pKdsId, KdsActionStatusEto pKdsActionStatus,
                                         KdsFailureResponseCto pKdsFailureResponse, Set<KdsQuickCheckResultCto> pKdsQuickCheckResults) {
        // Every value is stored as given, with no null checks and no defaults. The failure
        // response is presumably null on success, though nothing here enforces that. The set is
        // not copied, so the caller and getKdsQuickCheckResults share and can modify the same
        // instance.
        mKdsId = pKdsId;
        mKdsActionStatus = pKdsActionStatus;
        mKdsFailureResponse = pKdsFailureResponse;
        mKdsQuickCheckResults = pKdsQuickCheckResults;
    }

    /**
     * Gets the ECU-Id on which the action was executed.
     *
     * @return The requested data
     */
    public KdsIdCto getKdsId() {
        return mKdsId;
    }

    /**
     * Gets the result of the requested action for the specified ECU.
     *
     * @return result
     */
    public KdsActionStatusEto getKdsActionStatus() {
        return mKdsActionStatus;
    }

    /**
     * Gets the error cause of the requested action.
     *
     * @return Failure response
     */
    public KdsFailureResponseCto getKdsFailureResponse() {
        return mKdsFailureResponse;
    }

    /**
     * Gets the result of the quick pairing check for the KDS.
     *
     * @return The result of the quick pairing check
     */
    public Set<KdsQuickCheckResultCto> getKdsQuickCheckResults() {
        // Elements are compared by identity because KdsQuickCheckResultCto does not override
        // equals. Two results with the same ID and result are therefore both kept.
        return mKdsQuickCheckResults;
    }

}
