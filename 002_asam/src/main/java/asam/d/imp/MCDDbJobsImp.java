/*
 * Holds jobs with count, names and lookups by long index or by name, each a native call. The Java
 * object stores only assignedObject.
 */
package asam.d.imp;

import asam.d.MCDDbJob;
import asam.d.MCDDbJobs;
import asam.d.MCDException;

/** @exclude */
class MCDDbJobsImp implements MCDDbJobs
{
	public long assignedObject;
	MCDDbJobsImp()
	{
		assignedObject =0;
	}
	public native int getObjectType() throws MCDException;
	public native long getCount() throws MCDException;
	public native String[] getNames() throws MCDException;
	public native MCDDbJob getItemByIndex(long Index)	throws MCDException;
	public native MCDDbJob getItemByName(String Name )	throws MCDException;
}
