package com.torvatec.psdz.certificate.management.data;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.core.common.data.EcuFailureResponse;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Returns the ip sec ecu rerult mapped with the ecu identifier and the status
 * code with an error message if necessary.
 */
public class IPSecEcuResult extends AbstractEcuSecResult {

	private Map<ECUIdentifier, IPSecEcuStatusCode> mIPSecEcuResults = new HashMap<>();

	public IPSecEcuResult() {
		//empty implementation
	}

	/**
	 * Constructor
	 * 
	 * @param pIPSecEcuResults     the ip sec ecu result details
	 * @param pEcuFailureResponses the error messages from responses
	 */
	public IPSecEcuResult(final Map<ECUIdentifier, IPSecEcuStatusCode> pIPSecEcuResults,
			final Set<EcuFailureResponse> pEcuFailureResponses) {
		super(pEcuFailureResponses);
		// The map is kept as given. A null argument replaces the empty default map, so the getters
		// may then return null.
		mIPSecEcuResults = pIPSecEcuResults;
	}

	/**
	 * Gets ip sec operation for each ecu.
	 * 
	 * @return the ip sec operation detail per ecu
	 */
	public Map<ECUIdentifier, IPSecEcuStatusCode> getIpSecSuccessEcus() {
		// Returns the same map as getEcuSecResult, not a copy.
		return getEcuSecResult();
	}

	@Override
	protected Map<ECUIdentifier, IPSecEcuStatusCode> getEcuSecResult() {
		return mIPSecEcuResults;
	}

	@Override
	public int hashCode() {
		// Delegates to the superclass. mIPSecEcuResults is not read here directly.
		return super.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		return super.equals(obj);
	}

}
