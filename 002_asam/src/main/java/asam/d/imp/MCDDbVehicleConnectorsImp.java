/*
 * Gives a count, names, and lookup by long index or by name over vehicle connectors. All methods
 * are native, so results come from native code each time.
 */
package asam.d.imp;

import asam.d.MCDDbVehicleConnector;
import asam.d.MCDDbVehicleConnectors;
import asam.d.MCDException;

class MCDDbVehicleConnectorsImp implements MCDDbVehicleConnectors {
	/**
	 * Set to 0 at construction, and never used by Java code in this class.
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
	public native MCDDbVehicleConnector getItemByIndex(long index) throws MCDException;

	@Override
	public native MCDDbVehicleConnector getItemByName(String name) throws MCDException;

}
