/*
 * Gives Java access to one flash segment through native methods only, so every result comes from
 * native code and the object's sole Java state is assignedObject. Size and address getters return
 * longs, and the binary data is read either whole or in chunks.
 */
package asam.d.imp;

import asam.d.MCDDbFlashSegment;
import asam.d.MCDException;

/** @exclude */
class MCDDbFlashSegmentImp implements MCDDbFlashSegment
{
	/**
	 * Set to 0 by the constructor and otherwise untouched by Java code in this class; being
	 * public, it can be given a value from outside.
	 */
	public long assignedObject;
	MCDDbFlashSegmentImp()
	{
		assignedObject =0;
	}
	public native int getObjectType() throws MCDException;
	public native String getDescription();
	public native String getLongName();
	public native String getShortName() throws MCDException;
	public native String getDescriptionID() throws MCDException;
	public native String getLongNameID() throws MCDException;
	public native String getUniqueObjectIdentifier() throws MCDException;
	public native byte[] getBinaryData() throws MCDException;
	public native long getCompressedSize() throws MCDException;
	public native long getSourceEndAddress() throws MCDException;
	public native long getSourceStartAddress() throws MCDException;
	public native long getUncompressedSize() throws MCDException;
	/**
	 * No chunk position is kept in any Java field, so the state linking this call to
	 * hasNextBinaryDataChunk and getNextBinaryDataChunk lives outside this object. Whatever
	 * ChunkSize asks for, a returned byte[] holds at most Integer.MAX_VALUE bytes.
	 */
	public native byte[] getFirstBinaryDataChunk(long ChunkSize )throws MCDException;
	public native boolean hasNextBinaryDataChunk()throws MCDException;
	public native byte[] getNextBinaryDataChunk()throws MCDException;
}
