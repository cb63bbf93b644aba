/*
 * Wraps the internal vehicle session id behind the public VehicleSessionId interface, storing it
 * as given, null included, and returning it unchanged.
 */
package com.torvatec.psdz.uc;

import com.torvatec.psdz.api.VehicleSessionId;

public class VehicleSessionIdImpl implements VehicleSessionId {

	private com.torvatec.b2v.com.vehicle.sessions.VehicleSessionId mInternalId;

	public VehicleSessionIdImpl(com.torvatec.b2v.com.vehicle.sessions.VehicleSessionId pId) {
		mInternalId = pId;
	}

	public com.torvatec.b2v.com.vehicle.sessions.VehicleSessionId getInternalId() {
		return mInternalId;
	}

}
