/*
 * Gives a count, a name list, and lookup by long index or by name over connector pins. Every
 * method is native, and nothing is cached in Java, so each call is answered anew.
 */
package asam.d.imp;

import asam.d.MCDDbVehicleConnectorPin;
import asam.d.MCDDbVehicleConnectorPins;
import asam.d.MCDException;

/**
 * 
 * Connector pins. This class is a wrapper for the dll.
 * 
 */
class MCDDbVehicleConnectorPinsImp implements MCDDbVehicleConnectorPins {
	/**
	 * Starts at 0, and no Java code here reads or writes it, hence the suppressed warning.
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
	public native MCDDbVehicleConnectorPin getItemByIndex(long index) throws MCDException;

	@Override
	public native MCDDbVehicleConnectorPin getItemByName(String name) throws MCDException;
}
