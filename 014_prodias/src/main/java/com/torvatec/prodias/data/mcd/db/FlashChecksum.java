/*
 * Stands for a flash checksum entry whose data getters are all unimplemented. Each of the seven
 * getters throws the exception built by SystemException.createUnsupportedException, and only the
 * constructor and getObjectType complete normally. Callers can therefore create instances and ask
 * for their object type, but they get no checksum data from them. The class and each getter carry
 * the Unsupported marker with the same tag.
 */
package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbFlashChecksum;
import asam.d.MCDException;
import asam.d.MCDValue;

import com.torvatec.prodias.exceptions.mcd.SystemException;
import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.Unsupported;

@Unsupported("FLASH-NOT")
public class FlashChecksum extends AbstractDbObject implements MCDDbFlashChecksum
{
	public FlashChecksum(DbObject pDbObject)
	{
		super(pDbObject);
	}

	/*
	 * @see asam.d.MCDDbFlashChecksum#getChecksumAlgorithm()
	 */
	@Override
	@Unsupported("FLASH-NOT")
	public String getChecksumAlgorithm() throws MCDException
	{
		// Nothing is returned on this path, so any caller reading a checksum value must handle
		// MCDException, not test for null or a default.
		throw SystemException.createUnsupportedException();
	}

	/*
	 * @see asam.d.MCDDbFlashChecksum#getChecksumResult()
	 */
	@Override
	@Unsupported("FLASH-NOT")
	public MCDValue getChecksumResult() throws MCDException
	{
		throw SystemException.createUnsupportedException();
	}

	/*
	 * @see asam.d.MCDDbFlashChecksum#getCompressedSize()
	 */
	@Override
	@Unsupported("FLASH-NOT")
	public long getCompressedSize() throws MCDException
	{
		throw SystemException.createUnsupportedException();
	}

	/*
	 * @see asam.d.MCDDbFlashChecksum#getFillByte()
	 */
	@Override
	@Unsupported("FLASH-NOT")
	public byte[] getFillByte() throws MCDException
	{
		throw SystemException.createUnsupportedException();
	}

	/*
	 * @see asam.d.MCDDbFlashChecksum#getSourceEndAddress()
	 */
	@Override
	@Unsupported("FLASH-NOT")
	public long getSourceEndAddress() throws MCDException
	{
		throw SystemException.createUnsupportedException();
	}

	/*
	 * @see asam.d.MCDDbFlashChecksum#getSourceStartAddress()
	 */
	@Override
	@Unsupported("FLASH-NOT")
	public long getSourceStartAddress() throws MCDException
	{
		throw SystemException.createUnsupportedException();
	}

	/*
	 * @see asam.d.MCDDbFlashChecksum#getUncompressedSize()
	 */
	@Override
	@Unsupported("FLASH-NOT")
	public long getUncompressedSize() throws MCDException
	{
		throw SystemException.createUnsupportedException();
	}

	/*
	 * @see asam.d.MCDDbBase#getObjectType()
	 */
	@Override
	public int getObjectType() throws MCDException
	{
		// This is the one accessor here that does not throw; it returns a fixed constant whatever
		// the instance holds.
		return 1207;
	}

}
