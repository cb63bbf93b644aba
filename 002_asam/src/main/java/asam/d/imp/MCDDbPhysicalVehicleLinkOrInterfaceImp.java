/*
 * Vehicle link or interface entry whose methods are all native, adding to the shared naming
 * accessors its connector pins, a type string and its protocol parameters.
 */
package asam.d.imp;

class MCDDbPhysicalVehicleLinkOrInterfaceImp implements asam.d.MCDDbPhysicalVehicleLinkOrInterface {
	@SuppressWarnings("unused")
	public long assignedObject=0;
	public native int getObjectType() throws asam.d.MCDException;
	public native String getDescription();
	public native String getLongName();
	public native String getShortName() throws asam.d.MCDException;
	public native String getDescriptionID() throws asam.d.MCDException;
	public native String getLongNameID() throws asam.d.MCDException;
	public native String getUniqueObjectIdentifier() throws asam.d.MCDException;
	public native asam.d.MCDDbVehicleConnectorPins getDbVehicleConnectorPins() throws asam.d.MCDException;
	public native String getType() throws asam.d.MCDException;
	/**
	 * Protocol parameters come back typed as MCDDbRequestParameters, the same collection type that
	 * MCDDbRequestImp returns from both of its parameter getters.
	 */
	public native asam.d.MCDDbRequestParameters getDbProtocolParameters() throws asam.d.MCDException;
}
