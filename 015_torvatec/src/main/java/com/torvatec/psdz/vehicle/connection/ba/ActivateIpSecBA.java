package com.torvatec.psdz.vehicle.connection.ba;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

/**
 * BA for Activate IpSec service
 */
public interface ActivateIpSecBA {

	/**
	 * Has no registry annotation, unlike the session-scoped BAs in this package.
	 */
	public String activateIpSec(ECUIdentifier ecu);

}
