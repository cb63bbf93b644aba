package com.torvatec.prodias.collections.mcd.db;

import asam.d.MCDDbVehicleConnectorPin;
import asam.d.MCDDbVehicleConnectorPins;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.AbstractNamedCollection;

/**
 * Collection containing vehicle connector pins.
 */
public class VehicleConnectorPins extends AbstractNamedCollection<MCDDbVehicleConnectorPin>
		implements MCDDbVehicleConnectorPins {

	/**
	 * Generated serial version UID
	 */
	private static final long serialVersionUID = 1L;

	/* (non-Javadoc)
	 * @see asam.d.MCDObject#getObjectType()
	 */
	@Override
	public int getObjectType() throws MCDException {
		// Fixed object type code for vehicle connector pin collections, independent of the
		// contents.
		return 1186;
	}
}
