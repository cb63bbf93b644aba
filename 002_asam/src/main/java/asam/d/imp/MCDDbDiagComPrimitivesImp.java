/*
 * Native collection of database diag-com primitives. Items come by long index, by name or by an
 * int diagnostic subtype, and getNames returns every name as an array.
 */
package asam.d.imp;

import asam.d.MCDDbDiagComPrimitive;
import asam.d.MCDDbDiagComPrimitives;
import asam.d.MCDException;

class MCDDbDiagComPrimitivesImp
	implements MCDDbDiagComPrimitives {


	public long assignedObject = 0;
	public native int getObjectType() throws MCDException;
    public native long getCount() throws MCDException;
    public native String[] getNames() throws MCDException;
    public native MCDDbDiagComPrimitive getItemByIndex(long index) throws MCDException;
    public native MCDDbDiagComPrimitive getItemByName(String name) throws MCDException;
    public native MCDDbDiagComPrimitive getItemByType(int diagSubtype) throws MCDException;
}
