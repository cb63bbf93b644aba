package com.torvatec.prodias.collections.mcd.db;

import asam.d.MCDDbPhysicalVehicleLinkOrInterface;
import asam.d.MCDDbPhysicalVehicleLinkOrInterfaces;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.AbstractNamedCollection;

/**
 * Collection of physical vehicle link or interfaces
 */
public class PhysicalVehicleLinkOrInterfaces extends
		AbstractNamedCollection<MCDDbPhysicalVehicleLinkOrInterface> implements
		MCDDbPhysicalVehicleLinkOrInterfaces {

	/**
	 * Generated serial version UID
	 */
	private static final long serialVersionUID = 1L;

	/*
	 * (non-Javadoc)
	 * 
	 * @see asam.d.MCDObject#getObjectType()
	 */
	@Override
	public int getObjectType() throws MCDException {
		// Constant object type code for this collection. The value is the same for every instance,
		// whether it is empty or filled.
		return 1035;
	}
}
