/*
 * Opens Connection objects for a TargetSelector combined with a bus name, a gateway URL string or
 * a VehicleId, and optionally an interface type. It also lists the available selectors and
 * vehicles. registerVehicle returns a VehicleSessionId, and deregisterVehicle takes that type
 * back, so a session's id comes from registration.
 */
package com.torvatec.psdz.api;

import com.torvatec.psdz.api.data.InterfaceType;
import com.torvatec.psdz.api.data.NetworkType;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.ecu.BusName;

import java.net.InetAddress;

public interface ConnectionFactory extends Service {

	public TargetSelector[] getTargetSelectors();

	public VehicleId[] requestAvailableVehicles();

	/**
	 * Differs from the no-argument form only by the refresh flag. The signature does not say what
	 * the no-argument form uses.
	 */
	public VehicleId[] requestAvailableVehicles(boolean refresh);

	public Connection open(TargetSelector protocol, BusName busName);

	public Connection open(TargetSelector protocol, String gatewayurl);

	public Connection open(TargetSelector protocol, VehicleId vehicleId);

	public Connection open(TargetSelector protocol, BusName busName, InterfaceType interfaceType);

	public VehicleSessionId registerVehicle(String seriesList, String date, String vin, NetworkType netType,
			InetAddress inetAddress);

	public void deregisterVehicle(VehicleSessionId vehicleSessionId);
}
