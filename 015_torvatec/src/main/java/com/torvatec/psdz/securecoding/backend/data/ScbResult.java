package com.torvatec.psdz.securecoding.backend.data;

import com.torvatec.psdz.sad.data.RequestSignatureNcd;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestProgressStatus;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The scb result information
 */
public class ScbResult extends SecurityBackendResult {

	/**
	 * After the no-argument constructor, status, request id and backend url are all null. The
	 * one-argument constructor sets a status of three empty strings.
	 */
	private ScbResultStatus scbResultStatus;
	private NcdCalculationRequestId scbRequestId;
	/**
	 * Starts empty and is filled through getCalculatedNcds, which returns the live list.
	 */
	private final List<RequestSignatureNcd> calculatedNcds = new ArrayList<>();
	private String backendUrl;

	/**
	 * Construct an empty scb result information
	 */
	public ScbResult() {
	}

	/**
	 * Construct the scb result information
	 * 
	 * @param scbRequestId
	 *            the scb request id
	 */
	public ScbResult(final NcdCalculationRequestId scbRequestId) {
		this.scbResultStatus = new ScbResultStatus("", "", "");
		this.scbRequestId = scbRequestId;
	}

	/**
	 * Creates a scb result for errors
	 * 
	 * @return a scb result for errors
	 */
	public static ScbResult createWithoutRequest() {
		ScbResult scbResult = new ScbResult();
		// Marks the result as an unknown request and gives it a status and the request id "0", so
		// callers get non-null values. The backend url stays null.
		scbResult.setProgressStatus(SecurityBackendRequestProgressStatus.UNKNOWN_REQUEST_ID);
		scbResult.setScbResultStatus(new ScbResultStatus("", "", ""));
		scbResult.setScbRequestId(new NcdCalculationRequestId("0"));
		return scbResult;
	}

	/**
	 * Returns the scb result status
	 * 
	 * @return the scb result status
	 */
	public ScbResultStatus getScbResultStatus() {
		return scbResultStatus;
	}

	/**
	 * Returns the scb request id
	 * 
	 * @return the scb request id
	 */
	public NcdCalculationRequestId getScbRequestId() {
		return scbRequestId;
	}

	/**
	 * Sets the scb result status
	 * 
	 * @param scbResultStatus
	 *            the scb result status
	 */
	public void setScbResultStatus(ScbResultStatus scbResultStatus) {
		this.scbResultStatus = scbResultStatus;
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

	/**
	 * Gets the calculated ncds.
	 * 
	 * @return the calculated ncds
	 */
	public List<RequestSignatureNcd> getCalculatedNcds() {
		return calculatedNcds;
	}

	/**
	 * Gets the backend url
	 * 
	 * @return backend url
	 */
	public String getBackendUrl() {
		return backendUrl;
	}

	/**
	 * Sets the backend url
	 * 
	 * @param backendUrl
	 *            the backend url
	 */
	public void setBackendUrl(String backendUrl) {
		this.backendUrl = backendUrl;
	}
}
