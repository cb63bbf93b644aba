/*
 * Physical memory entry backed entirely by native methods, exposing its names and identifiers,
 * block size, start and end addresses, fill byte array and the physical segments it holds.
 */
package asam.d.imp;

class MCDDbPhysicalMemoryImp implements asam.d.MCDDbPhysicalMemory {
	@SuppressWarnings("unused")
	public long assignedObject=0;
	public native int getObjectType() throws asam.d.MCDException;
	/**
	 * Unlike most accessors here, getDescription and getLongName declare no MCDException in their
	 * throws clause.
	 */
	public native String getDescription();
	public native String getLongName();
	public native String getShortName() throws asam.d.MCDException;
	public native String getDescriptionID() throws asam.d.MCDException;
	public native String getLongNameID() throws asam.d.MCDException;
	public native String getUniqueObjectIdentifier() throws asam.d.MCDException;
	public native long getBlockSize() throws asam.d.MCDException;
	public native long getEndAddress() throws asam.d.MCDException;
	public native byte[] getFillByte() throws asam.d.MCDException;
	public native asam.d.MCDDbPhysicalSegments getPhysicalSegments() throws asam.d.MCDException;
	public native long getStartAddress() throws asam.d.MCDException;
}
