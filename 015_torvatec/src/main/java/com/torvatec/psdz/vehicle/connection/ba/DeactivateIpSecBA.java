package com.torvatec.psdz.vehicle.connection.ba;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

/**
 * BA for Deactivate IpSec service
 */
public interface DeactivateIpSecBA {

	/**
	 * Counterpart of activateIpSec, with the same ECU-in, String-out shape.
	 */
	public String deactivateIpSec(ECUIdentifier ecu);

}
