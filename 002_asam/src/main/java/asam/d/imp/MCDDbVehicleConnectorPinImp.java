/*
 * Presents one connector pin: naming and identifier getters, its int pin number, and a link back
 * to its connector. All methods are native, so every value comes from native code with no Java
 * caching.
 */
package asam.d.imp;

import asam.d.MCDDbVehicleConnector;
import asam.d.MCDDbVehicleConnectorPin;
import asam.d.MCDException;

/**
 * 
 * Connector pin. This class is a wrapper for the dll.
 * 
 */
class MCDDbVehicleConnectorPinImp implements MCDDbVehicleConnectorPin {
	/**
	 * Holds 0 after construction, and no Java code in this class reads or writes it.
	 */
	@SuppressWarnings("unused")
	public long assignedObject = 0;

	@Override
	public native int getObjectType() throws MCDException;

	@Override
	public native String getDescription();

	@Override
	public native String getLongName();

	@Override
	public native String getShortName() throws MCDException;

	@Override
	public native String getDescriptionID() throws MCDException;

	@Override
	public native String getLongNameID() throws MCDException;

	@Override
	public native String getUniqueObjectIdentifier() throws MCDException;

	@Override
	public native MCDDbVehicleConnector getDbVehicleConnector() throws MCDException;

	/**
	 * The pin number is an int straight from native code, and no range is enforced in Java.
	 */
	@Override
	public native int getPinNumber() throws MCDException;
}
