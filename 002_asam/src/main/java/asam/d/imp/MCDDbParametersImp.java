/*
 * Collection of database parameters in which every method is native, so counting, listing names
 * and lookup by long index or by name all happen outside Java.
 */
package asam.d.imp;

class MCDDbParametersImp implements asam.d.MCDDbParameters
{
	@SuppressWarnings("unused")
	public long assignedObject=0;
	
	public native int getObjectType() throws asam.d.MCDException;
	public native long getCount() throws asam.d.MCDException;
	public native String[] getNames() throws asam.d.MCDException;
	public native asam.d.MCDDbParameter getItemByIndex(long index) throws asam.d.MCDException;
	public native asam.d.MCDDbParameter getItemByName(String name) throws asam.d.MCDException;
	
}
