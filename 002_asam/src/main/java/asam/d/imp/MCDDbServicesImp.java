/*
 * Collection of database services, native throughout, giving a long count, the names and lookup by
 * long index or by name.
 */
package asam.d.imp;

class MCDDbServicesImp implements asam.d.MCDDbServices {
	@SuppressWarnings("unused")
	public long assignedObject=0;
	public native int getObjectType() throws asam.d.MCDException;
	public native long getCount() throws asam.d.MCDException;
	public native String[] getNames() throws asam.d.MCDException;
	public native asam.d.MCDDbService getItemByIndex(long index) throws asam.d.MCDException;
	public native asam.d.MCDDbService getItemByName(String name) throws asam.d.MCDException;
}
