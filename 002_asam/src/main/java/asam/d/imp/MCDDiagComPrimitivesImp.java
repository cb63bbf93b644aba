/*
 * Gives a count, a name list, and lookup by long index or by name over runtime diagnostic
 * communication primitives. All methods are native, so each returns what native code provides,
 * with no caching in Java.
 */
package asam.d.imp;

import asam.d.MCDDiagComPrimitive;
import asam.d.MCDDiagComPrimitives;
import asam.d.MCDException;

/**
 * Implements the diagnostic communication primitives. This class is a wrapper
 * for the dll.
 * 
 *
 */
class MCDDiagComPrimitivesImp implements MCDDiagComPrimitives {
	/**
	 * Begins at 0 and is not read or written by Java code in this class.
	 */
	@SuppressWarnings("unused")
	public long assignedObject = 0;
	
	@Override
	public native int getObjectType() throws MCDException;

	@Override
	public native long getCount() throws MCDException;
	
	public native MCDDiagComPrimitive getItemByName(String name) throws MCDException;
	
	@Override
	public native MCDDiagComPrimitive getItemByIndex(long index) throws MCDException;
	
	public native String[] getNames() throws MCDException;
}
