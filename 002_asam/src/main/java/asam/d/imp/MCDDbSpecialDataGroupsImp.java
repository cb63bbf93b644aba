/*
 * Collection of special data groups, native throughout, reached only by count and long index, with
 * no names or lookup by name.
 */
package asam.d.imp;

class MCDDbSpecialDataGroupsImp implements asam.d.MCDDbSpecialDataGroups {
	@SuppressWarnings("unused")
	public long assignedObject=0;
	public native int getObjectType() throws asam.d.MCDException;
	public native asam.d.MCDDbSpecialDataGroup getItemByIndex(long index) throws asam.d.MCDException;
	public native long getCount() throws asam.d.MCDException;
}
