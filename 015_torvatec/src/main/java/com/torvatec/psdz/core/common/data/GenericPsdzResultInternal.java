package com.torvatec.psdz.core.common.data;

import com.torvatec.psdz.api.data.PsdzResultStatus;

/**
 * Generic class that represents the result of a PSdZ task. For internal use only.
 * @param <T> Generic type of the resulting object.
 */
public class GenericPsdzResultInternal<T> {

	/**
	 * The fields are final, but the result object itself may still be mutable.
	 */
	private final T mResultObject;
	private final String mTimeStamp;
	private final PsdzResultStatus mStatus;

	/**
	 * Instantiates a new generic PSdZ result.
	 * 
	 * @param pResultObject
	 *            Result of the deployed PSdZ task.
	 * @param pStatus
	 *            Status of the deployed PSdZ task.
	 * @param pTimeStamp
	 *            Time stamp.
	 */
	public GenericPsdzResultInternal(T pResultObject, PsdzResultStatus pStatus, String pTimeStamp) {
        this.mResultObject = pResultObject;
        this.mStatus = pStatus;
        this.mTimeStamp = pTimeStamp;
	}

	/**
	 * Returns the result of the deployed PSdZ task.
	 * 
	 * @return Result of the deployed PSdZ task.
	 */
	public T getResultObject() {
		return mResultObject;
	}

	/**
	 * Returns the time stamp.
	 * 
	 * @return Time stamp.
	 */
	public String getTimeStamp() {
		return mTimeStamp;
	}

	/**
	 * Returns the status of the deployed PSdZ task.
	 * 
	 * @return Status of the deployed PSdZ task
	 */
	public PsdzResultStatus getStatus() {
		return mStatus;
	}

	@Override
	public String toString() {
		// Throws if the status is null, although hashCode and equals accept a null status.
		return "GenericPsdzResult [mResultObject=" + mResultObject + ", mTimeStamp=" + mTimeStamp + ", mStatus="
				+ mStatus.getStringRepresentation() + "]";
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Keep these fields the same as the ones equals compares.
		result = prime * result + ((mResultObject == null) ? 0 : mResultObject.hashCode());
		result = prime * result + ((mStatus == null) ? 0 : mStatus.hashCode());
		result = prime * result + ((mTimeStamp == null) ? 0 : mTimeStamp.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Exact class match, so an ExtendedGenericPSdZResult is never equal to a plain instance
		// with the same values.
		if (getClass() != obj.getClass()) {
			return false;
		}
		@SuppressWarnings("unchecked")
		GenericPsdzResultInternal<T> other = (GenericPsdzResultInternal<T>) obj;
		if (mResultObject == null) {
			if (other.mResultObject != null) {
				return false;
			}
		}
		else if (!mResultObject.equals(other.mResultObject)) {
			return false;
		}
		// Status is an enum used in switch statements, so comparing by identity is enough.
		if (mStatus != other.mStatus) {
			return false;
		}
		if (mTimeStamp == null) {
			if (other.mTimeStamp != null) {
				return false;
			}
		}
		else if (!mTimeStamp.equals(other.mTimeStamp)) {
			return false;
		}
		return true;
	}

}
