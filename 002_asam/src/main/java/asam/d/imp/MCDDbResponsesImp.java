/*
 * Collection of database responses, native throughout, whose count, name list and index or name
 * lookups match the other collection classes in this package.
 */
package asam.d.imp;

class MCDDbResponsesImp implements asam.d.MCDDbResponses {
	@SuppressWarnings("unused")
	public long assignedObject=0;
	public native int getObjectType() throws asam.d.MCDException;
	public native long getCount() throws asam.d.MCDException;
	public native String[] getNames() throws asam.d.MCDException;
	public native asam.d.MCDDbResponse getItemByIndex(long index) throws asam.d.MCDException;
	public native asam.d.MCDDbResponse getItemByName(String name) throws asam.d.MCDException;
}
