package asam.d.imp;

import asam.d.MCDDbUnitGroup;
import asam.d.MCDException;

/**
 * Implements the unit group. This class is a wrapper for the dll.
 */
class MCDDbUnitGroupImp implements MCDDbUnitGroup {
	/**
	 * Starts at 0; no Java code in this class reads or writes it.
	 */
	@SuppressWarnings("unused")
	public long assignedObject = 0;

	@Override
	public native int getObjectType() throws MCDException;
}
