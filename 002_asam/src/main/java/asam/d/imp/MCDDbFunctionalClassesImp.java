/*
 * Holds functional classes with a count, names and lookups by a long index or a name. Each method
 * is native, and assignedObject, 0 after construction, is the object's only field.
 */
package asam.d.imp;

import asam.d.MCDDbFunctionalClass;
import asam.d.MCDDbFunctionalClasses;
import asam.d.MCDException;

/** @exclude */
class MCDDbFunctionalClassesImp implements MCDDbFunctionalClasses
{
	public long assignedObject;
	MCDDbFunctionalClassesImp()
	{
		assignedObject =0;
	}

	public native int getObjectType() throws MCDException;
	public native long getCount() throws MCDException;
	public native String[] getNames() throws MCDException;
	public native MCDDbFunctionalClass getItemByIndex(long Index)	throws MCDException;
	public native MCDDbFunctionalClass getItemByName(String Name )	throws MCDException;

}
