package com.torvatec.psdz.securecoding.backend.data;

import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendResult;

/**
 * The scb request id result
 */
public class ScbRequestIdResult extends SecurityBackendResult {

	/**
	 * Stays null until setScbRequestId is called, since no constructor sets it.
	 */
	private NcdCalculationRequestId scbRequestId;

	/**
	 * Returns the scb request id
	 * 
	 * @return the scb request id
	 */
	public NcdCalculationRequestId getScbRequestId() {
		return scbRequestId;
	}

	/**
	 * Sets the scb request id
	 * 
	 * @param scbRequestId
	 *            the scb request id
	 */
	public void setScbRequestId(NcdCalculationRequestId scbRequestId) {
		this.scbRequestId = scbRequestId;
	}
}
