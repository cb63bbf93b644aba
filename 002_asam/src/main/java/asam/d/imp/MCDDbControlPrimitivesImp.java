/*
 * Native collection of database control primitives, reached by long index, by name or by an int
 * control primitive type; getNames returns the names as a String array.
 */
package asam.d.imp;

import asam.d.MCDDbControlPrimitive;
import asam.d.MCDDbControlPrimitives;
import asam.d.MCDException;

class MCDDbControlPrimitivesImp
	implements MCDDbControlPrimitives {

	public long assignedObject = 0;
	public native int getObjectType() throws MCDException;
    public native long getCount() throws MCDException;
    public native String[] getNames() throws MCDException;
    public native MCDDbControlPrimitive getItemByIndex(long index) throws MCDException;
    public native MCDDbControlPrimitive getItemByName(String name) throws MCDException;
    public native MCDDbControlPrimitive getItemByType(int controlPrimitiveType) throws MCDException;
}
