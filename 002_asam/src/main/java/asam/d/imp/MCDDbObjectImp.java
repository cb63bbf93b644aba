/*
 * Gives the base set of database object queries: object type, description, long and short names,
 * their IDs and a unique identifier, all native. The same seven getters appear at the start of
 * most other classes here.
 */
package asam.d.imp;

import asam.d.MCDDbObject;
import asam.d.MCDException;

/** @exclude */
class MCDDbObjectImp implements MCDDbObject 
{
	/**
	 * Set to 0 by the constructor; nothing else in this class touches it.
	 */
	public long assignedObject;
	MCDDbObjectImp()
	{
		assignedObject =0;
	}
	public native int getObjectType() throws MCDException;
	public native String getDescription();
	public native String getLongName();
	public native String getShortName() throws MCDException;
	public native String getDescriptionID() throws MCDException;
	public native String getLongNameID() throws MCDException;
	public native String getUniqueObjectIdentifier() throws MCDException;
}
