/*
 * Database project whose methods are all native, giving the naming accessors, its access keys and
 * element lookup by key, and the project's ECU base variants, ECU MEMs, functional groups, vehicle
 * links or interfaces, protocol locations, vehicle information and version.
 */
package asam.d.imp;

class MCDDbProjectImp implements asam.d.MCDDbProject
{
	@SuppressWarnings("unused")
	public long assignedObject=0;
	
	public native int getObjectType() throws asam.d.MCDException;
	public native String getDescription();
	public native String getLongName();
	public native String getShortName() throws asam.d.MCDException;
	public native String getDescriptionID() throws asam.d.MCDException;
	public native String getLongNameID() throws asam.d.MCDException;
	public native String getUniqueObjectIdentifier() throws asam.d.MCDException;
	public native asam.d.MCDAccessKeys getAccessKeys() throws asam.d.MCDException;
	public native asam.d.MCDDbEcuBaseVariants getDbEcuBaseVariants() throws asam.d.MCDException;
	public native asam.d.MCDDbEcuMems getDbEcuMems() throws asam.d.MCDException;
	/**
	 * Lookup by access key returns the general MCDDbObject type, so a caller wanting a more
	 * specific database type has to cast the result.
	 */
	public native asam.d.MCDDbObject getDbElementByAccessKey(asam.d.MCDAccessKey accessKey) throws asam.d.MCDException;
	public native asam.d.MCDDbFunctionalGroups getDbFunctionalGroups() throws asam.d.MCDException;
	public native asam.d.MCDDbLocation getDbMultipleEcuJobLocation() throws asam.d.MCDException;
	public native asam.d.MCDDbPhysicalVehicleLinkOrInterfaces getDbPhysicalVehicleLinkOrInterfaces() throws asam.d.MCDException;
	public native asam.d.MCDDbLocations getDbProtocolLocations() throws asam.d.MCDException;
	public native asam.d.MCDDbVehicleInformations getDbVehicleInformations() throws asam.d.MCDException;
	public native asam.d.MCDVersion getVersion() throws asam.d.MCDException;
	/**
	 * loadNewECUMEM returns nothing and, unlike the other methods here, declares no MCDException;
	 * the file names arrive as one String with a validation flag beside it.
	 */
	public native void loadNewECUMEM(String ecumemFileNames, boolean validationFlag);
}
