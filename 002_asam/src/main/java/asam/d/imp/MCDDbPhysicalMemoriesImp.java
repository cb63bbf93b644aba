/*
 * Native-backed collection of physical memories, offering a count, the names and lookup by long
 * index or by name; assignedObject, initially 0, is its only Java field.
 */
package asam.d.imp;

class MCDDbPhysicalMemoriesImp implements asam.d.MCDDbPhysicalMemories {
	@SuppressWarnings("unused")
	public long assignedObject=0;
	public native int getObjectType() throws asam.d.MCDException;
	public native long getCount() throws asam.d.MCDException;
	public native String[] getNames() throws asam.d.MCDException;
	public native asam.d.MCDDbPhysicalMemory getItemByIndex(long index) throws asam.d.MCDException;
	public native asam.d.MCDDbPhysicalMemory getItemByName(String name) throws asam.d.MCDException;
}
