/*
 * Holds logical links with count, names and lookup by long index or by name, all native calls. The
 * Java object keeps only assignedObject.
 */
package asam.d.imp;

import asam.d.MCDDbLogicalLink;
import asam.d.MCDDbLogicalLinks;
import asam.d.MCDException;

/** @exclude */
class MCDDbLogicalLinksImp implements MCDDbLogicalLinks
{
	public long assignedObject;
	MCDDbLogicalLinksImp()
	{
		assignedObject =0;
	}
	public native int getObjectType() throws MCDException;
	public native long getCount() throws MCDException;
	public native String[] getNames() throws MCDException;
	public native MCDDbLogicalLink getItemByIndex(long Index) throws MCDException;
	public native MCDDbLogicalLink getItemByName(String Name) throws MCDException;

}
