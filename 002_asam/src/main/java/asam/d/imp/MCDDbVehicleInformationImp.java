/*
 * Presents a vehicle information entry: naming and identifier getters plus access to its logical
 * links, its physical vehicle links or interfaces, and its vehicle connectors. All methods are
 * native, and the only Java state is assignedObject, so each call returns what native code yields.
 */
package asam.d.imp;

import asam.d.MCDDbLogicalLinks;
import asam.d.MCDDbPhysicalVehicleLinkOrInterfaces;
import asam.d.MCDDbVehicleConnectors;
import asam.d.MCDDbVehicleInformation;
import asam.d.MCDException;

/**
 * This class represents a vehicle information. This class is a wrapper for the
 * dll.
 * 
 *
 */
class MCDDbVehicleInformationImp implements MCDDbVehicleInformation {
	/**
	 * Starts at 0 and is neither read nor written by Java code in this class, so the unused
	 * warning is suppressed.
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

	/**
	 * This getter and the next two each return a collection object built by native code, and
	 * nothing is stored in Java between calls.
	 */
	@Override
	public native MCDDbLogicalLinks getDbLogicalLinks() throws MCDException;

	@Override
	public native MCDDbPhysicalVehicleLinkOrInterfaces getDbPhysicalVehicleLinkOrInterfaces() throws MCDException;

	@Override
	public native MCDDbVehicleConnectors getDbVehicleConnectors() throws MCDException;
}
