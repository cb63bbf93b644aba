/*
 * Holds flash session classes as a collection whose count, names and index or name lookups are all
 * native calls. The only Java state is assignedObject, set to 0 by the package-private
 * constructor.
 */
package asam.d.imp;

import asam.d.MCDDbFlashSessionClass;
import asam.d.MCDDbFlashSessionClasses;
import asam.d.MCDException;

/** @exclude */
class MCDDbFlashSessionClassesImp implements MCDDbFlashSessionClasses
{
	public long assignedObject;
	MCDDbFlashSessionClassesImp()
	{
		assignedObject =0;
	}
	public native int getObjectType() throws MCDException;
	public native long getCount() throws MCDException;
	public native String[] getNames() throws MCDException;
	public native MCDDbFlashSessionClass getItemByIndex(long Index)	throws MCDException;
	public native MCDDbFlashSessionClass getItemByName(String Name )	throws MCDException;
}
