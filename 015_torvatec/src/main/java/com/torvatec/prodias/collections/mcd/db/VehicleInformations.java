package com.torvatec.prodias.collections.mcd.db;

import asam.d.MCDDbVehicleInformation;
import asam.d.MCDDbVehicleInformations;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.AbstractNamedCollection;

/**
 * Stores the information on available vehicle models.
 */
public class VehicleInformations extends AbstractNamedCollection<MCDDbVehicleInformation> implements
		MCDDbVehicleInformations {

	/**
	 * Generated serial version UID
	 */
	private static final long serialVersionUID = 1L;

	/* (non-Javadoc)
	 * @see asam.d.MCDObject#getObjectType()
	 */
	@Override
	public int getObjectType() throws MCDException {
		// Fixed object type code for vehicle information collections. It does not vary with the
		// stored models.
		return 1041;
	}
}
