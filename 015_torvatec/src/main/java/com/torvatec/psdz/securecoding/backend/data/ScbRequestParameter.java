package com.torvatec.psdz.securecoding.backend.data;

import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.scb.CalcRequest;
import com.torvatec.psdz.securitybackend.communication.ba.SendRequestToSecurityBackendParameter;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestId;

import java.util.List;

/**
 * The parameters for a request to the Security Backend
 */
public class ScbRequestParameter extends SendRequestToSecurityBackendParameter {

	/**
	 * Stored as passed, without a null check.
	 */
	private final CalcRequest calcRequest;

	/**
	 * The default constructor
	 * 
	 * @param requestId
	 *            the request id
	 * @param scbUrls
	 *            Urls of the scb servers to connect to
	 * @param client
	 *            the client
	 * @param system
	 *            the system
	 * @param vin
	 *            VIN of the vehicle to be updated
	 * @param retries
	 *            number of retries to connect to the server
	 * @param timeout
	 *            the request timeout
	 * @param calcRequest
	 *            the calculation request
	 */
	public ScbRequestParameter(SecurityBackendRequestId requestId, List<String> scbUrls, String client, String system,
			VIN vin, int retries, int timeout, CalcRequest calcRequest) {
		// Unlike the SwlSec parameters, no authentication type is passed. Retries and timeout go
		// to the base class unchanged.
		super(requestId, scbUrls, client, system, vin, retries, timeout);
		this.calcRequest = calcRequest;
	}

	/**
	 * Gets the calculation request ncd
	 * 
	 * @return the calculation request ncd
	 */
	public CalcRequest getCalcRequest() {
		return calcRequest;
	}
}
