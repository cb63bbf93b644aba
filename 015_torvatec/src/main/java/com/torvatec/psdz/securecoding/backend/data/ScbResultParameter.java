package com.torvatec.psdz.securecoding.backend.data;

import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.RequestNcd;
import com.torvatec.psdz.securitybackend.communication.ba.SendRequestToSecurityBackendParameter;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestId;

import java.util.ArrayList;
import java.util.List;

/**
 * The parameters for a request to the Security Backend
 */
public class ScbResultParameter extends SendRequestToSecurityBackendParameter {

	private final List<RequestNcd> cafsBtldPairs = new ArrayList<>();
	private final NcdCalculationRequestId ncdCalculationRequestId;

	/**
	 * The default constructor
	 *
	 * @param requestId
	 *            The SecurityBackendRequestId of this request
	 * @param cbbUrls
	 *            Urls of the cbb servers to connect to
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
	 * @param cafsBtldPairs
	 *            the cafs/btlds pairs
	 * @param ncdCalculationRequestId
	 *            the scb request id
	 */
	public ScbResultParameter(final SecurityBackendRequestId requestId,
							  final List<String> cbbUrls,
							  final String client,
							  final String system,
							  final VIN vin,
							  final int retries,
							  final int timeout,
							  final List<RequestNcd> cafsBtldPairs,
							  final NcdCalculationRequestId ncdCalculationRequestId) {
		super(requestId, cbbUrls, client, system, vin, retries, timeout);
		// Copies the entries, so later changes to the caller's list do not reach this object. A
		// null list throws NullPointerException.
		this.cafsBtldPairs.addAll(cafsBtldPairs);
		// Not checked, so it may be null.
		this.ncdCalculationRequestId = ncdCalculationRequestId;
	}

	/**
	 * Returns the cafd/bootloader id pairs
	 *
	 * @return the cafd/bootloader id pairs
	 */
	public List<RequestNcd> getCafsBtldPairs() {
		// Returns the internal list itself, so changes made through it alter this parameter.
		return cafsBtldPairs;
	}

	/**
	 * Returns the ncd calculation request id
	 *
	 * @return the ncd calculation request id
	 */
	public NcdCalculationRequestId getNcdCalculationRequestId() {
		return ncdCalculationRequestId;
	}
}
