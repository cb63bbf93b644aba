/*
 * A TA with one extra value, an estimated execution time, copied by the copy constructor that
 * getCopyTA uses.
 */
package com.torvatec.psdz.api.data.tal;

public class EcuPollTA extends TA {
	private long mEstimatedExecutionTime;

	public EcuPollTA() {
		// Starts at zero until a setter runs; no range check is made, so negative values are
		// stored as given.
		mEstimatedExecutionTime = 0;
	}

	/**
	 * Copy constructor.
	 * 
	 * @param pEcuPollTA the source EcuPollTA 
	 */
	public EcuPollTA(EcuPollTA pEcuPollTA) {
		super(pEcuPollTA);
		mEstimatedExecutionTime = pEcuPollTA.mEstimatedExecutionTime;
	}

	@Override
	public TA getCopyTA() {
		return new EcuPollTA(this);
	}

	/**
	 * @return The estimated execution time
	 */
	public long getEstimatedExecutionTime() {
		return mEstimatedExecutionTime;
	}

	public void setEstimatedExecutionTime(final long pEstimatedExecutionTime) {
		mEstimatedExecutionTime = pEstimatedExecutionTime;
	}
}
