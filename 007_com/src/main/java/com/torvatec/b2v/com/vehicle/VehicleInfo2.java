package com.torvatec.b2v.com.vehicle;

import com.torvatec.b2v.com.datastructures.VehicleCategory;
import com.torvatec.b2v.com.datastructures.VehicleStatus;

/**
 * Enhanced information about a vehicle.
 * This information contains both a vehicle interface id and some further
 * information including both the VIN and it's MAC (ID).
 */
public class VehicleInfo2 extends VehicleInfo {
    
	private static final long serialVersionUID = 1L;
	
    private String vehicleMAC;
    private String vehicleVIN;

    /**
     * Create a new vehicle information.
     * The vehicle id of the base information is the VIN, or the MAC if no VIN is given.
     * @param id The id of the vehicle interface this information is provided for.
     * @param networkAddress The network address used by the interface.
     * @param vehicleMAC The unique vehicle identifier of the vehicle this interface is attached to.
     * @param vehicleVIN The unique vehicle identifier (VIN) of the vehicle this interface is attached to.
     * @param diagadr Diagadr of the vehicle this information is provided for
     * @param category The vehicle category.
     * @param status The status of the vehicle.
     */
    public VehicleInfo2(final VehicleInterfaceId   id,
                        final String               networkAddress,
                        final String               vehicleMAC,
                        final String               vehicleVIN,
                        final String               diagadr,
                        final VehicleCategory      category,
                        final VehicleStatus        status) {
        super(id, networkAddress, ((null == vehicleVIN) ? vehicleMAC : vehicleVIN), diagadr, category, status);
        this.vehicleMAC = vehicleMAC;
        this.vehicleVIN = vehicleVIN;
    }    
    
    /**
     * Obtain the vehicle identifier (MAC) of the attached vehicle.
     * @return The vehicle identifier of the attached vehicle.
     */
    public String getVehicleMAC() {
        return vehicleMAC;
    }
    
    /**
     * Obtain the VIN of the attached vehicle.
     * @return The VIN of the attached vehicle.
     */
    public String getVehicleVIN() {
        return vehicleVIN;
    }
}
