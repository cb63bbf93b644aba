package com.torvatec.b2v.com.vehicle;

import com.torvatec.b2v.com.datastructures.Identifier;

/**
 * A vehicle interface id uniquely identifies a vehicle interface.
 * It is built from the identifier of the attached vehicle together with
 * the diagnostic address of the interface.
 * Each vehicle can have multiple vehicle interface ids.
 */
public final class VehicleInterfaceId extends Identifier {

	private static final long serialVersionUID = 3L;

	/**
	 * Create a new vehicle interface identifier.
	 * This constructor is visible within this package only.
	 * @param vehicleId The vehicle identifier
	 * @param diagadr The diagnostic address to build a unique interface id of
	 *            together with the vehicleId
	 */
	VehicleInterfaceId(String vehicleId, String diagadr) {
		super(new StringBuffer().append(vehicleId).append("[")
		.append(diagadr).append("]").toString());
	}    
}
