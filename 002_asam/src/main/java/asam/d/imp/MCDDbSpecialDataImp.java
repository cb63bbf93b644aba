/*
 * Special data item whose only method, getObjectType, is native.
 */
package asam.d.imp;

class MCDDbSpecialDataImp implements asam.d.MCDDbSpecialData {
	@SuppressWarnings("unused")
	public long assignedObject=0;
	public native int getObjectType() throws asam.d.MCDException;
}
