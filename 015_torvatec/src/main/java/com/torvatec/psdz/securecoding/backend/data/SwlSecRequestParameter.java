/*
 * Abstract, package-private base that adds an authentication type to the common security backend
 * request parameters; all other constructor arguments are passed unchanged to the superclass
 * constructor.
 */
package com.torvatec.psdz.securecoding.backend.data;

import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.securitybackend.communication.ba.SendRequestToSecurityBackendParameter;
import com.torvatec.psdz.securitybackend.communication.data.AuthenticationType;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestId;

import java.util.List;

/**
 * The base parameters for a request to the Security Backend
 */
abstract class SwlSecRequestParameter extends SendRequestToSecurityBackendParameter {

	/**
	 * Package-private and not final, so classes in this package can reassign it after
	 * construction.
	 */
	AuthenticationType mAuthenticationType;

	public SwlSecRequestParameter(SecurityBackendRequestId requestId,
								  List<String> swlSecUrls,
								  String client,
								  String system,
								  VIN vin, int retries,
								  int timeout,
								  AuthenticationType authenticationType) {
		super(requestId, swlSecUrls, client, system, vin, retries, timeout);
		mAuthenticationType = authenticationType;
	}

	public AuthenticationType getAuthenticationType() {
		return mAuthenticationType;
	}
}
