/*
 * Holds functional groups as a collection: count, names and lookup by long index or by name, each
 * a native call. The only Java field is assignedObject.
 */
package asam.d.imp;

import asam.d.MCDDbFunctionalGroup;
import asam.d.MCDDbFunctionalGroups;
import asam.d.MCDException;

/** @exclude */
class MCDDbFunctionalGroupsImp implements MCDDbFunctionalGroups
{
	public long assignedObject;
	MCDDbFunctionalGroupsImp()
	{
		assignedObject =0;
	}
	public native int getObjectType() throws MCDException;
	public native long getCount() throws MCDException;
	public native String[] getNames() throws MCDException;
	public native MCDDbFunctionalGroup getItemByIndex(long Index)	throws MCDException;
	public native MCDDbFunctionalGroup getItemByName(String Name )	throws MCDException;
}
