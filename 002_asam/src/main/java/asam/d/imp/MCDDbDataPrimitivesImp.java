/*
 * Native collection of database data primitives that can be addressed by long index or by name;
 * getNames gives all the names as a String array.
 */
package asam.d.imp;

import asam.d.MCDDbDataPrimitive;
import asam.d.MCDDbDataPrimitives;
import asam.d.MCDException;

class MCDDbDataPrimitivesImp
	implements MCDDbDataPrimitives {

	public long assignedObject = 0;

	public native int getObjectType() throws MCDException;
    public native long getCount() throws MCDException;
    public native String[] getNames() throws MCDException;
    public native MCDDbDataPrimitive getItemByIndex(long index) throws MCDException;
    public native MCDDbDataPrimitive getItemByName(String name) throws MCDException;
}
