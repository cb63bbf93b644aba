/*
 * Native-backed collection of response parameters: getCount gives a long count, getNames the
 * names, and each item is fetched by long index or by name.
 */
package asam.d.imp;

class MCDDbResponseParametersImp implements asam.d.MCDDbResponseParameters {
	@SuppressWarnings("unused")
	public long assignedObject=0;
	public native int getObjectType() throws asam.d.MCDException;
	public native long getCount() throws asam.d.MCDException;
	public native String[] getNames() throws asam.d.MCDException;
	public native asam.d.MCDDbResponseParameter getItemByIndex(long index) throws asam.d.MCDException;
	public native asam.d.MCDDbResponseParameter getItemByName(String name) throws asam.d.MCDException;
}
