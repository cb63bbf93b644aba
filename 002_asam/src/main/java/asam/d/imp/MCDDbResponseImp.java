/*
 * Database response entry whose methods are all native, adding to the naming accessors the
 * response's parameters and an int response type, the same kind of int that getDbResponsesByType
 * takes elsewhere in this package.
 */
package asam.d.imp;

class MCDDbResponseImp implements asam.d.MCDDbResponse {
	@SuppressWarnings("unused")
	public long assignedObject=0;
	public native int getObjectType() throws asam.d.MCDException;
	public native String getDescription();
	public native String getLongName();
	public native String getShortName() throws asam.d.MCDException;
	public native String getDescriptionID() throws asam.d.MCDException;
	public native String getLongNameID() throws asam.d.MCDException;
	public native String getUniqueObjectIdentifier() throws asam.d.MCDException;
	public native asam.d.MCDDbResponseParameters getDbResponseParameters() throws asam.d.MCDException;
	public native int getResponseType() throws asam.d.MCDException;
}
