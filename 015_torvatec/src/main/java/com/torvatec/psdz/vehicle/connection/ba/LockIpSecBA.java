package com.torvatec.psdz.vehicle.connection.ba;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

/**
 * BA for Lock IpSec service
 */
public interface LockIpSecBA {

	/**
	 * Same ECU-in, String-out shape as activate and deactivate IpSec.
	 */
	public String lockIpSec(ECUIdentifier ecu);

}
