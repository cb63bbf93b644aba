/*
 * Physical segment entry with only naming and identifier accessors, each native; getDescription
 * and getLongName alone omit MCDException from their throws clauses, while the others declare it.
 */
package asam.d.imp;

class MCDDbPhysicalSegmentImp implements asam.d.MCDDbPhysicalSegment {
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
