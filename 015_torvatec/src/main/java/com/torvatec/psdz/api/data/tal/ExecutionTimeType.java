package com.torvatec.psdz.api.data.tal;

import java.io.Serializable;

/**
 * Planned and actual start and end of an execution, each in epoch milliseconds. A time that was
 * never set stays 0, which is indistinguishable from the epoch itself.
 */
public class ExecutionTimeType implements Serializable {

	/**
	 * Keeps serialized instances readable across compatible changes. Changing this value makes
	 * data serialized earlier unreadable.
	 */
	private static final long serialVersionUID = -2418097493327101972L;

	/**
	 * the milliseconds since January 1, 1970, 00:00:00 GMT for the planned
	 * starting time
	 */
	private long mPlannedStartTime;

	/**
	 * the milliseconds since January 1, 1970, 00:00:00 GMT for the planned
	 * ending time
	 */
	private long mPlannedEndTime;

	/**
	 * the milliseconds since January 1, 1970, 00:00:00 GMT for the actual
	 * starting time
	 */
	private long mActualStartTime;

	/**
	 * the milliseconds since January 1, 1970, 00:00:00 GMT for the actual
	 * ending time
	 */
	private long mActualEndTime;

	/**
	 * Gets the planned starting time.
	 *
	 * @return the milliseconds since January 1, 1970, 00:00:00 GMT
	 */
	public long getPlannedStartTime() {
		return mPlannedStartTime;
	}

	/**
	 * Gets the planned ending time.
	 *
	 * @return the milliseconds since January 1, 1970, 00:00:00 GMT
	 */
	public long getPlannedEndTime() {
		return mPlannedEndTime;
	}

	/**
	 * Gets the actual starting time.
	 *
	 * @return the milliseconds since January 1, 1970, 00:00:00 GMT
	 */
	public long getActualStartTime() {
		return mActualStartTime;
	}

	/**
	 * Gets the actual ending time.
	 *
	 * @return the milliseconds since January 1, 1970, 00:00:00 GMT
	 */
	public long getActualEndTime() {
		return mActualEndTime;
	}

	/**
	 * Sets the planned starting time.
	 *
	 * @param pPlannedStartTime
	 *            the milliseconds since January 1, 1970, 00:00:00 GMT
	 */
	public void setPlannedStartTime(long pPlannedStartTime) {
		this.mPlannedStartTime = pPlannedStartTime;
	}

	/**
	 * Sets the planned ending time.
	 *
	 * @param pPlannedEndTime
	 *            the milliseconds since January 1, 1970, 00:00:00 GMT
	 */
	public void setPlannedEndTime(long pPlannedEndTime) {
		this.mPlannedEndTime = pPlannedEndTime;
	}

	/**
	 * Sets the actual starting time.
	 *
	 * @param pActualStartTime
	 *            the milliseconds since January 1, 1970, 00:00:00 GMT
	 */
	public void setActualStartTime(long pActualStartTime) {
		this.mActualStartTime = pActualStartTime;
	}

	/**
	 * Sets the actual ending time.
	 *
	 * @param pActualEndTime
	 *            the milliseconds since January 1, 1970, 00:00:00 GMT
	 */
	public void setActualEndTime(long pActualEndTime) {
		this.mActualEndTime = pActualEndTime;
	}

	/**
	 * Creates a summary of the current state of this object in a format
	 * suitable for debugging.
	 * 
	 * @return The summary of this object.
	 */
	@Override
	public String toString() {
		// Prints raw millisecond values, not formatted dates, for example "ExecutionTimeType
		// [mPlannedStartTime=0, mPlannedEndTime=0, ...]". The setters never check that an end time
		// comes after its start time.
		StringBuilder sb = new StringBuilder();
		sb.append("ExecutionTimeType [mPlannedStartTime=");
		sb.append(mPlannedStartTime);
		sb.append(", mPlannedEndTime=");
		sb.append(mPlannedEndTime);
		sb.append(", mActualStartTime=");
		sb.append(mActualStartTime);
		sb.append(", mActualEndTime=");
		sb.append(mActualEndTime);
		sb.append("]");
		return sb.toString();
	}
}
