/*
 * Holds locations as a collection: count, names and lookups by long index or by name are native
 * calls. The only Java state is assignedObject, 0 after construction.
 */
package asam.d.imp;

import asam.d.MCDDbLocation;
import asam.d.MCDDbLocations;
import asam.d.MCDException;

/** @exclude */
class MCDDbLocationsImp implements MCDDbLocations
{
	public long assignedObject;
	MCDDbLocationsImp()
	{
		assignedObject =0;
	}
	public native int getObjectType() throws MCDException;
	public native long getCount() throws MCDException;
	public native String[] getNames() throws MCDException;
	public native MCDDbLocation getItemByIndex(long Index) throws MCDException;
	public native MCDDbLocation getItemByName(String Name )throws MCDException;	
}
