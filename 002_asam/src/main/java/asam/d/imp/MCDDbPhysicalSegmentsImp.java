/*
 * Collection of physical segments with a native count, name list and lookups by long index or by
 * name, the same shape as the other collection classes in this package.
 */
package asam.d.imp;

class MCDDbPhysicalSegmentsImp implements asam.d.MCDDbPhysicalSegments {
	@SuppressWarnings("unused")
	public long assignedObject=0;
	public native int getObjectType() throws asam.d.MCDException;
	public native long getCount() throws asam.d.MCDException;
	public native String[] getNames() throws asam.d.MCDException;
	public native asam.d.MCDDbPhysicalSegment getItemByIndex(long index) throws asam.d.MCDException;
	public native asam.d.MCDDbPhysicalSegment getItemByName(String name) throws asam.d.MCDException;
}
