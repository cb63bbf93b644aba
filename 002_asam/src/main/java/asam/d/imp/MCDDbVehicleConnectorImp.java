/*
 * Presents a vehicle connector database entry: naming and identifier getters plus
 * getDbVehicleConnectorPins, all native. Paired with MCDDbVehicleConnectorPinImp, whose
 * getDbVehicleConnector returns an MCDDbVehicleConnector, it lets a caller move from connector to
 * pins and back.
 */
package asam.d.imp;

import asam.d.MCDDbVehicleConnector;
import asam.d.MCDDbVehicleConnectorPins;
import asam.d.MCDException;

/**
 * 
 * Vehicle connector. This class is a wrapper for the dll.
 * 
 *
 */
class MCDDbVehicleConnectorImp implements MCDDbVehicleConnector {
	/**
	 * Starts at 0 and is not used by any Java code in this class, hence the suppressed warning.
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
	public native MCDDbVehicleConnectorPins getDbVehicleConnectorPins() throws MCDException;
}
