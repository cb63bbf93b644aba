package com.torvatec.b2v.com.security;

import com.torvatec.b2v.com.datastructures.VehicleCategory;
import com.torvatec.b2v.com.datastructures.VehicleStatus;
import com.torvatec.b2v.com.vehicle.VehicleInterfaceId;

/**
 * This class represents the security component for connected vehicles.
 */
public class VehicleSecurity extends Security
{
	private VehicleCategory vehicleCategory;

	private VehicleStatus vehicleStatus;

	/**
	 * Class constructor.
	 *
	 * @param vehicleInterfaceId id of the vehicle
	 */
	public VehicleSecurity(VehicleInterfaceId vehicleInterfaceId)
	{
		super(vehicleInterfaceId);
	}

	/**
	 * Method to test the authentication of a vehicle.
	 *
	 * @throws AuthenticationFailedException
	 */
	@Override
	protected void authenticate() throws AuthenticationFailedException
	{
		super.authenticate();

		this.vehicleCategory = VehicleCategory.NORMAL;

		this.vehicleStatus = VehicleStatus.NORMAL;
	}

	/**
	 * Returns the category of the vehicle.
	 *
	 * @return vehicle category
	 */
	public VehicleCategory getVehicleCategory()
	{
		return this.vehicleCategory;
	}

	/**
	 * Returns the status of the vehicle.
	 *
	 * @return vehicle status or null if no status is defined
	 */
	public VehicleStatus getVehicleStatus()
	{
		return this.vehicleStatus;
	}

	/**
	 * Method to test the authentication of a vehicle.
	 *
	 * @param vehicleInterfaceId vehicle interface identification
	 *
	 * @return instance of security component
	 *
	 * @throws AuthenticationFailedException
	 */
	public static VehicleSecurity authenticate(VehicleInterfaceId vehicleInterfaceId) throws AuthenticationFailedException
	{
		VehicleSecurity vehicleSecurity = new VehicleSecurity(vehicleInterfaceId);
		vehicleSecurity.authenticate();

		return vehicleSecurity;
	}
}
