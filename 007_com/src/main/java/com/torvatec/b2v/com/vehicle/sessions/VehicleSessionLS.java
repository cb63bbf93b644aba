/*
 * Vehicle session type that VehicleManager creates through the static factories; when invalidated
 * it removes itself from the manager's lookup maps before the base class invalidates and detaches
 * its communication sessions.
 */
package com.torvatec.b2v.com.vehicle.sessions;

import com.torvatec.b2v.com.datastructures.NetworkType;
import com.torvatec.b2v.com.vehicle.VehicleInfo2;

import java.net.SocketAddress;

/**
 * Vehicle session that deregisters itself from the {@link VehicleManager}
 * when it is invalidated.
 */
public class VehicleSessionLS extends VehicleSession {
	private static final long serialVersionUID = 1L;

	/**
	 * Creates a session with a null network address.
	 */
	static VehicleSession createSession(VehicleInfo2 vehicleInfo,
			NetworkType networkType) {
		return VehicleSessionLS.createSession(vehicleInfo, networkType,
				null);
	}

	static VehicleSession createSession(VehicleInfo2 vehicleInfo,
			NetworkType networkType, SocketAddress vehicleNetworkAddress) {
		return new VehicleSessionLS(vehicleInfo, networkType,
				vehicleNetworkAddress);
	}

	protected void doInvalidate(boolean triggeredByTimeout) {
		// Throws IllegalStateException if the manager has been shut down, in which case the
		// attached communication sessions are not invalidated.
		VehicleManager.getInstance().deregisterVehicle(this);
		super.doInvalidate(triggeredByTimeout);
	}

	private VehicleSessionLS(VehicleInfo2 vehicleInfo, NetworkType networkType,
			SocketAddress vehicleNetworkAddress) {
		super(vehicleInfo, networkType, vehicleNetworkAddress);
	}
}
