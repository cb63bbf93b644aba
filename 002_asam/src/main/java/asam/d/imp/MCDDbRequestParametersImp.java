/*
 * Collection of request parameters with a native count, names and lookup by long index or by name;
 * it is the type returned for both request and protocol parameters.
 */
package asam.d.imp;

class MCDDbRequestParametersImp implements asam.d.MCDDbRequestParameters
{
	@SuppressWarnings("unused")
	public long assignedObject=0;
	
	public native int getObjectType() throws asam.d.MCDException;
	public native long getCount() throws asam.d.MCDException;
	public native String[] getNames() throws asam.d.MCDException;
	public native asam.d.MCDDbRequestParameter getItemByIndex(long index) throws asam.d.MCDException;
	public native asam.d.MCDDbRequestParameter getItemByName(String name) throws asam.d.MCDException;
}
