package com.torvatec.b2v.com.vehicle.sessions;

import com.torvatec.b2v.com.datastructures.SessionId;

/**
 * The session id of a vehicle session.
 */
public class VehicleSessionId extends SessionId {
	/**
	 * Created in the VehicleSession constructor; VehicleManager casts getIdentifier() results to
	 * this type.
	 */
	private static final long serialVersionUID = 1L;
}
