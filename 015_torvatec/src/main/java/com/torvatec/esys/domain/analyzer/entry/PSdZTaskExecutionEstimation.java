/*
 * Holds one immutable per-task execution estimate with its timestamp, task type, ECU and the int
 * mDa. All five fields are final and set once by the constructor.
 */
package com.torvatec.esys.domain.analyzer.entry;

public class PSdZTaskExecutionEstimation {
	private final long mEstimation;
	private final long mTimestamp;
	private final String mTaskType;
	private final String mEcu;
	private final int mDa;

	public PSdZTaskExecutionEstimation(long pEstimation, long pTimestamp,
			String pTaskType, String pEcu, int pDa) {
		this.mEstimation = pEstimation;
		this.mTimestamp = pTimestamp;
		this.mTaskType = pTaskType;
		this.mEcu = pEcu;
		this.mDa = pDa;
	}

	public long getEstimation() {
		return mEstimation;
	}

	public long getTimestamp() {
		return mTimestamp;
	}

	public String getTaskType() {
		return mTaskType;
	}

	public String getEcu() {
		return mEcu;
	}

	public int getDa() {
		return mDa;
	}
}
