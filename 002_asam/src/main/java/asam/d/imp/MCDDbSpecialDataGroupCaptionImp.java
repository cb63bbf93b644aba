/*
 * Special data group caption offering only the naming and identifier accessors, all native, with
 * getDescription and getLongName the two lacking MCDException in their throws clause.
 */
package asam.d.imp;

class MCDDbSpecialDataGroupCaptionImp implements asam.d.MCDDbSpecialDataGroupCaption{
	@SuppressWarnings("unused")
	public long assignedObject=0;
	public native String getDescriptionID() throws asam.d.MCDException;
	public native String getLongNameID() throws asam.d.MCDException;
	public native String getUniqueObjectIdentifier() throws asam.d.MCDException;
	public native String getDescription();
	public native String getLongName();
	public native String getShortName() throws asam.d.MCDException;
	public native int getObjectType() throws asam.d.MCDException;
}
