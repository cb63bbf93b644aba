/*
 * Gives a count, a name list, and lookup by long index or by name over vehicle information
 * entries. Each method is native and answered by native code without Java caching.
 */
package asam.d.imp;

import asam.d.MCDDbVehicleInformation;
import asam.d.MCDDbVehicleInformations;
import asam.d.MCDException;

/**
 * Implements the vehicle informations. This class is a wrapper for the dll.
 */
class MCDDbVehicleInformationsImp implements MCDDbVehicleInformations {
	/**
	 * Holds 0 after construction, and no Java code in this class uses it.
	 */
	@SuppressWarnings("unused")
	public long assignedObject = 0;

	@Override
	public native int getObjectType() throws MCDException;

	@Override
	public native long getCount() throws MCDException;

	@Override
	public native String[] getNames() throws MCDException;

	@Override
	public native MCDDbVehicleInformation getItemByIndex(long index) throws MCDException;

	@Override
	public native MCDDbVehicleInformation getItemByName(String name) throws MCDException;

}
