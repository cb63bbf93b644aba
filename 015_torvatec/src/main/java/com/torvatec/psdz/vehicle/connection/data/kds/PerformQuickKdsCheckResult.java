/*
 * Collects the outcome of a quick KDS check: the checked ID, the action status, the failure
 * response and the per-ID check results. The fields are final and set once, but none is checked
 * for null. The set is kept by reference, so its contents can still change through the caller's
 * reference or the one the getter returns.
 */
package com.torvatec.psdz.vehicle.connection.data.kds;

import java.util.Set;

public class PerformQuickKdsCheckResult {
	private static final long serialVersionUID = -3849959169437140541L;
	private final KdsId mKdsId;
	private final KdsActionStatus mKdsActionStatus;
	private final KdsFailureResponse mKdsFailureResponse;
	private final Set<KdsQuickCheckResult> mKdsQuickCheckResults;

	public PerformQuickKdsCheckResult(KdsId pKdsId, KdsActionStatus pKdsActionStatus, KdsFailureResponse pKdsFailureResponse, Set<KdsQuickCheckResult> pKdsQuickCheckResults) {
		mKdsId = pKdsId;
		mKdsActionStatus = pKdsActionStatus;
		mKdsFailureResponse = pKdsFailureResponse;
		mKdsQuickCheckResults = pKdsQuickCheckResults;
	}

	public KdsId getKdsId() {
		return mKdsId;
	}

	public KdsActionStatus getKdsActionStatus() {
		return mKdsActionStatus;
	}

	public KdsFailureResponse getKdsFailureResponse() {
		return mKdsFailureResponse;
	}

	public Set<KdsQuickCheckResult> getKdsQuickCheckResults() {
		return mKdsQuickCheckResults;
	}
}
