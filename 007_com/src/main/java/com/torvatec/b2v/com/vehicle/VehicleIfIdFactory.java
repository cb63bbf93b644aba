package com.torvatec.b2v.com.vehicle;

/**
 * This factory for vehicle interface ids hides the instantiation of
 * {@link VehicleInterfaceId vehicle interface ids} from the outside world.
 * Currently, it simply delegates to the package local constructor.
 */
public final class VehicleIfIdFactory {

	/**
	 * Obtain a vehicle interface id based on the information given.
	 * @param vehicleId The vehicle identifier of the vehicle (e.g. mac)
	 * @param diagadr The diagadr for the interface of this vehicle.
	 * @return VehicleInterfaceId for the interface identified by the given
	 *         arguments
	 */
	public static VehicleInterfaceId getId(String vehicleId, String diagadr) {
		return new VehicleInterfaceId(vehicleId, diagadr);
	}
}
