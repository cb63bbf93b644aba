/*
 * Holds one immutable execution estimate together with the timestamp it was taken at, the
 * estimating thread text and the ECU. All four fields are final and set by the constructor.
 */
package com.torvatec.esys.domain.analyzer.entry;

public class PSdZGlobalExecutionEstimation {
	private final long mEstimation;
	private final long mTimestamp;
	private final String mEstimatingThread;
	private final String mEcu;

	public PSdZGlobalExecutionEstimation(long pEstimation, long pTimestamp,
			String pEstimatingThread, String pEcu) {
		this.mEstimation = pEstimation;
		this.mTimestamp = pTimestamp;
		this.mEstimatingThread = pEstimatingThread;
		this.mEcu = pEcu;
	}

	public long getEstimation() {
		return mEstimation;
	}

	public long getTimestamp() {
		return mTimestamp;
	}

	public String getEstimatingThread() {
		return mEstimatingThread;
	}

	public String getEcu() {
		return mEcu;
	}
}
