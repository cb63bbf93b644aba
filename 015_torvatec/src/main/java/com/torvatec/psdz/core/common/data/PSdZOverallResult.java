package com.torvatec.psdz.core.common.data;

import com.torvatec.psdz.api.data.PSdZFunctionType;
import com.torvatec.psdz.api.data.PsdzResultStatus;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of {@link ExtendedGenericPSdZResult} with one mutual {@link PSdZFunctionType}.
 */
public class PSdZOverallResult<T> {

	/**
	 * Both values stay null until the first add. Before that, toString throws.
	 */
	private PSdZFunctionType mPSdZFunctionType = null;
	private PsdzResultStatus mOverallStatus = null;
	private final List<ExtendedGenericPSdZResult<T>> mPSdZResults = new ArrayList<>();

	/**
	 * Adds a new {@link ExtendedGenericPSdZResult} to this PSdZOverallResult. The
	 * operation updates the overall status of the PSdZOverallResult
	 * and asserts the mutual PSdZFunctionType.
	 * 
	 * @param pPSdZFunctionType function type of the result
	 * @param extendedGenericPSdZResult result to be added
	 */
	public void addPSdZResult(PSdZFunctionType pPSdZFunctionType,
			ExtendedGenericPSdZResult<T> extendedGenericPSdZResult) {
		// The first call fixes the function type. Any later call with a different type throws and
		// adds nothing.
		if (mPSdZFunctionType == null) {
			mPSdZFunctionType = pPSdZFunctionType;
		}
		if (mPSdZFunctionType.equals(pPSdZFunctionType)) {
			// The result is stored before the status is merged, so the list and the overall status
			// change together.
			mPSdZResults.add(extendedGenericPSdZResult);
			updateOverallStatus(extendedGenericPSdZResult.getStatus());
		}
		else {
			throw new PSdZArgumentException(PSdZErrorCodes.FAILED_TO_ADD_PSDZ_RESULT_OBJECT_WITH_ERROR__,
					new Object[] { "This PSdZOverallResult" + " only allows GenericPSdZResult for function type: ["
							+ mPSdZFunctionType + "]. The current used type is: [" + pPSdZFunctionType + "]" });
		}
	}

	/**
	 * Changes the {@link PsdzResultStatus} according to the new added {@link PsdzResultStatus}.
     * 
     * @param psdzResultStatus status to be added
	 */
	private void updateOverallStatus(PsdzResultStatus psdzResultStatus) {
		if (mOverallStatus == null) {
			mOverallStatus = psdzResultStatus;
		}
		else {
			// The worst status wins: FINISHED < FINISHED_WITH_WARNINGS < FINISHED_WITH_ERROR. For
			// example, FINISHED, then WARNINGS, then FINISHED gives WARNINGS, and a later ERROR
			// gives ERROR. Every other current status, including ERROR, never changes again.
			switch (mOverallStatus) {
			case FINISHED:
				if ((psdzResultStatus.equals(PsdzResultStatus.FINISHED_WITH_ERROR))
						|| (psdzResultStatus.equals(PsdzResultStatus.FINISHED_WITH_WARNINGS))) {
					mOverallStatus = psdzResultStatus;
				}
				break;
			case FINISHED_WITH_WARNINGS:
				if (psdzResultStatus.equals(PsdzResultStatus.FINISHED_WITH_ERROR)) {
					mOverallStatus = PsdzResultStatus.FINISHED_WITH_ERROR;
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Returns the {@link PSdZFunctionType} of this {@link PSdZOverallResult}.
	 * 
	 * @return {@link PSdZFunctionType} of this {@link PSdZOverallResult}.
	 */
	public PSdZFunctionType getPSdZFunctionType() {
		return mPSdZFunctionType;
	}

	/**
	 * Returns the {@link PsdzResultStatus} of this {@link PSdZOverallResult}.
	 * 
	 * @return {@link PsdzResultStatus} of this {@link PSdZOverallResult}.
	 */
	public PsdzResultStatus getOverallStatus() {
		return mOverallStatus;
	}

	/**
	 * Returns the list of {@link ExtendedGenericPSdZResult} of this {@link PSdZOverallResult}.
	 * 
	 * @return list of {@link ExtendedGenericPSdZResult}
	 */
	public List<ExtendedGenericPSdZResult<T>> getPSdZResults() {
		// Returns the live internal list. Adding through it skips the type check and the status
		// update.
		return mPSdZResults;
	}

    @Override
    public String toString() {
        return "PSdZOverallResult [" + "mPSdZFunctionType=" + mPSdZFunctionType.getStringRepresentation()
                + ", mOverallStatus=" + mOverallStatus.getStringRepresentation() + ", getPSdZResults=" + getPSdZResults()
                + "]";
    }

}
