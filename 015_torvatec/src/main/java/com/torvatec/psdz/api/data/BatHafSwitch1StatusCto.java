package com.torvatec.psdz.api.data;

import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;

import java.util.Set;

/**
 * Status code of BatHafSwitch1 together with the failures collected while executing.
 */
public class BatHafSwitch1StatusCto {
	private final int mBatHafSwitch1Status;
	private final Set<EcuFailureResponseCto> mFailures;

	/**
	 * Constructor
	 * 
	 * @param pBatHafSwitch1Status BatHafSwitch1 status code
	 * @param pFailures failures that occurred during execution
	 */
	public BatHafSwitch1StatusCto(Integer pBatHafSwitch1Status, Set<EcuFailureResponseCto> pFailures) {
		// The Integer is unboxed here, so a null status code throws NullPointerException.
		this.mBatHafSwitch1Status=pBatHafSwitch1Status;
		// The set is stored as given, not copied, so the caller's later changes show through
		// getFailures.
		this.mFailures = pFailures;
	}

	/**
	 * Returns the BatHafSwitch1 status code.
	 * @return BatHafSwitch1 status code
	 */
	public int getBatHafSwitch1Status() {
		return mBatHafSwitch1Status;
	}

	/**
	 * Returns failures that occurred during execution.
	 * @return set of failures that occurred during execution
	 */
	public Set<EcuFailureResponseCto> getFailures() {
		return mFailures;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("BatHafSwitch1StatusCto [BatHafSwitch1Status=");
		builder.append(mBatHafSwitch1Status);
		builder.append(", Failures=");
		builder.append(mFailures);
		builder.append("]");
		return builder.toString();
	}

}
