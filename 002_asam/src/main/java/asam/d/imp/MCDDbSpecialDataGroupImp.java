/*
 * Special data group with a native count, items fetched by long index as MCDDbSpecialData, and a
 * caption; it offers no lookup by name.
 */
package asam.d.imp;

class MCDDbSpecialDataGroupImp implements asam.d.MCDDbSpecialDataGroup {
	@SuppressWarnings("unused")
	public long assignedObject=0;
	public native int getObjectType() throws asam.d.MCDException;
	public native long getCount() throws asam.d.MCDException;
	public native asam.d.MCDDbSpecialData getItemByIndex(long index) throws asam.d.MCDException;
	public native asam.d.MCDDbSpecialDataGroupCaption getCaption() throws asam.d.MCDException;
}
