/*
 * Collection of project descriptions with every lookup native: getCount returns a long, getNames a
 * string array, and items are found by long index or by name.
 */
package asam.d.imp;

class MCDDbProjectDescriptionsImp implements asam.d.MCDDbProjectDescriptions {
	@SuppressWarnings("unused")
	public long assignedObject=0;
	public native int getObjectType() throws asam.d.MCDException;
	public native long getCount() throws asam.d.MCDException;
	public native String[] getNames() throws asam.d.MCDException;
	public native asam.d.MCDDbProjectDescription getItemByIndex(long index) throws asam.d.MCDException;
	public native asam.d.MCDDbProjectDescription getItemByName(String name) throws asam.d.MCDException;
}
