/*
 * Special data element whose content, semantic information and text ID are read through native
 * methods, each declaring MCDException.
 */
package asam.d.imp;

class MCDDbSpecialDataElementImp implements asam.d.MCDDbSpecialDataElement {
	@SuppressWarnings("unused")
	public long assignedObject=0;
	public native int getObjectType() throws asam.d.MCDException;
	public native String getContent() throws asam.d.MCDException;
	public native String getSemanticInformation() throws asam.d.MCDException;
	public native String getTextID() throws asam.d.MCDException;
}
