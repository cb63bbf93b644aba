/*
 * Project description entry offering only the naming and identifier accessors, each native;
 * getDescription and getLongName are the two that leave MCDException out of their throws clause.
 */
package asam.d.imp;

class MCDDbProjectDescriptionImp implements asam.d.MCDDbProjectDescription {
	@SuppressWarnings("unused")
	public long assignedObject=0;
	public native int getObjectType() throws asam.d.MCDException;
	public native String getDescription();
	public native String getLongName();
	public native String getShortName() throws asam.d.MCDException;
	public native String getDescriptionID() throws asam.d.MCDException;
	public native String getLongNameID() throws asam.d.MCDException;
	public native String getUniqueObjectIdentifier() throws asam.d.MCDException;
}
