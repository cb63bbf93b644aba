package com.torvatec.psdz.api.data;

import java.io.Serializable;

/**
 * Denotes the status of a PSdZ result object.
 */
public enum PsdzResultStatus implements Comparable<PsdzResultStatus>, Serializable {
	/**
	 * indicates that the corresponding operation was successful
	 */
	FINISHED("Finished"),
	/**
	 * indicates that the corresponding operation was successful, however
	 * execution was not 'smooth' but with warnings
	 */
	FINISHED_WITH_WARNINGS("FinishedWithWarnings"),
	/**
	 * indicates that the corresponding operation has failed. In this case,
	 * case-sensitve messages explain in detail what has caused the error.
	 */
	FINISHED_WITH_ERROR("FinishedWithError");

	/**
	 * compareTo follows declaration order (FINISHED, then FINISHED_WITH_WARNINGS, then
	 * FINISHED_WITH_ERROR), so reordering the constants changes comparisons.
	 */
	private final String mStringRepresentation;

	private PsdzResultStatus(final String pString) {
		mStringRepresentation = pString;
	}

	public String getStringRepresentation() {
		return mStringRepresentation;
	}
}
