/*
 * Lists flash segments: the count, the names and lookup by a long index or by a name string are
 * all native calls. The Java object holds only assignedObject, which is 0 after construction.
 */
package asam.d.imp;

import asam.d.MCDDbFlashSegment;
import asam.d.MCDDbFlashSegments;
import asam.d.MCDException;

/** @exclude */
class MCDDbFlashSegmentsImp implements MCDDbFlashSegments
{
	public long assignedObject;
	MCDDbFlashSegmentsImp()
	{
		assignedObject =0;
	}
	public native int getObjectType() throws MCDException;
	public native long getCount() throws MCDException;
	public native String[] getNames() throws MCDException;
	public native MCDDbFlashSegment getItemByIndex(long Index)	throws MCDException;
	public native MCDDbFlashSegment getItemByName(String Name )	throws MCDException;
}
