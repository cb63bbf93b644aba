package com.torvatec.b2v.com.vehicle;

import com.torvatec.b2v.com.datastructures.VehicleCategory;
import com.torvatec.b2v.com.datastructures.VehicleStatus;

import java.io.Serializable;

/**
 * Information about a vehicle.
 * This information contains both a vehicle interface id and some further
 * information.
 */
public class VehicleInfo implements Serializable {
    
	private static final long serialVersionUID = 1L;
	
    private VehicleInterfaceId id;
    private String networkAddress;
    private String vehicleId;
    private String diagadr;
    private VehicleCategory category;
    private VehicleStatus status;
    
    /**
     * Create a new vehicle information.
     * @param id The id of the vehicle interface this information is provided for.
     * @param networkAddress The network address used by the interface.
     * @param vehicleId The unique vehicle identifier of the vehicle this interface is attached to.
     * @param diagadr The diagnostic address used by the interface.
     * @param category The vehicle category.
     * @param status The status of the vehicle.
     */
    public VehicleInfo(final VehicleInterfaceId   id,
                       final String               networkAddress,
                       final String               vehicleId,
                       final String               diagadr,
                       final VehicleCategory      category,
                       final VehicleStatus        status) {
        this.id = id;
        this.networkAddress = networkAddress;
        this.vehicleId = vehicleId;
        this.diagadr = diagadr;
        this.category = category;
        this.status = status;
    }
    
    /**
     * Obtain the vehicle interface identifier.
     * @return The vehicle interface identifier for this vehicle.
     */
    public VehicleInterfaceId getVehicleIdentifier() {
        return id;
    }

    /**
     * Obtain the network address used by the vehicle interface.
     * @return The network address used by the vehicle interface.
     */
    public String getNetworkAddress() {
        return networkAddress;
    }
    
    /**
     * Obtain the vehicle category.
     * @return The vehicle category.
     */
    public VehicleCategory getCategory() {
        return category;
    }

    /**
     * Obtain the id of the attached vehicle.
     * @return The id of the attached vehicle.
     */
    public String getVehicleId() {
        return vehicleId;
    }

    /**
     * Obtain the diagadr used.
     * @return the diagnostic address used by the internal communication
     */
    public String getDiagAdr() {
        return diagadr;
    }

    /**
     * Obtain the status of the vehicle.
     * @return The status of the vehicle.
     */
    public VehicleStatus getStatus() {
        return status;
    }

    /**
     * Two vehicle informations are equal if they are equal wrt. vehicle interface id
     * and network address.
     * @param other Another object
     * @return true, if this vehicle information is equal to the other one
     */
	public boolean equals(Object other) {
        if(true == super.equals(other)) {
            return true;
        }
		if(other instanceof VehicleInfo) {
			VehicleInfo otherVI = (VehicleInfo) other;
			return (this.id.equals(otherVI.id)) && (this.networkAddress.equals(otherVI.networkAddress));
		}
		return false;
	}

    /**
     * The hash code for this vehicle information class is built from its
     * id's and the network address.
     * @return the hash code for this object.
     */
    public int hashCode() {
        int result = 17;
        result = 37 * result + this.id.hashCode();
        result = 37 * result + this.networkAddress.hashCode();
        return result; 
    }

}
