/*
 * Describes a flash data entry: a data file name, a data format restricted to three accepted
 * codes, an encryption/compression method and a late-bound flag. When late bound, the method is
 * not the stored value but is asked of the parent FlashDataBlock. That parent must be attached
 * first through setDbFlashDataBlock; otherwise the stored value is returned. The parent can be set
 * once, and setting the same block again is allowed.
 */
package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbFlashData;
import asam.d.MCDException;
import asam.d.MCDValue;

import com.torvatec.prodias.mcd.util.MCDPrecondition;
import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.Precondition;

public class FlashData extends AbstractDbObject implements MCDDbFlashData
{
	// parent
	private FlashDataBlock mDbFlashDataBlock;

	// common properties:
	private String	_dataFileName;
	private int		_dataFormat;

	private MCDValue	_encryptionCompressionMethod;
	private boolean		_isLateBound;

	public FlashData(DbObject pDbObject, String pDataFileName, int pDataFormat, MCDValue pEncryptionCompressionMethod,
			boolean pIsLateBound)
	{
		super(pDbObject);

		// check the data format
		switch (pDataFormat)
		{
			// Only the three listed codes pass. Any other value throws IllegalArgumentException
			// before any field is assigned.
			case 27393:
			case 27394:
			case 27395:
				break;

			default:
				throw new IllegalArgumentException("illegal data format " + pDataFormat + " detected");
		}

		// assign common properties:
		_dataFileName = pDataFileName;
		_dataFormat = pDataFormat;

		_encryptionCompressionMethod = pEncryptionCompressionMethod;
		_isLateBound = pIsLateBound;
	}

	public void setDbFlashDataBlock(FlashDataBlock pDbFlashDataBlock)
	{
		Precondition.notNull(pDbFlashDataBlock, "DefaultMCDDbFlashDataBlock");
		// Re-attaching the same block changes nothing, while a different block after the first
		// raises IllegalStateException, so a flash data keeps its first parent.
		if (mDbFlashDataBlock != null && mDbFlashDataBlock != pDbFlashDataBlock)
		{
			throw new IllegalStateException("this flash data has already a parent " + mDbFlashDataBlock
					+ ", so it can't get the child of " + pDbFlashDataBlock);
		}

		mDbFlashDataBlock = pDbFlashDataBlock;
	}

	/*
	 * @see asam.d.MCDDbFlashData#getDataFileName()
	 */
	@Override
	public String getDataFileName() throws MCDException
	{
		// check the precondition
		MCDPrecondition.isAvailable(_dataFileName);

		return _dataFileName;
	}

	/*
	 * @see asam.d.MCDDbFlashData#getDataFormat()
	 */
	@Override
	public int getDataFormat() throws MCDException
	{
		return _dataFormat;
	}

	/*
	 * @see asam.d.MCDDbFlashData#getEncryptionCompressionMethod()
	 */
	@Override
	public MCDValue getEncryptionCompressionMethod() throws MCDException
	{
		MCDValue result;

		// In the late-bound branch the stored method is ignored even if set. For example, a
		// late-bound entry with no parent fails the availability check instead of returning the
		// stored value.
		if (isLateBound() == true)
		{
			// check the precondition
			MCDPrecondition.isAvailable(mDbFlashDataBlock);

			// Delegates to FlashDataBlock.getEncryptionCompressionMethod, which joins the
			// compression methods of the parent's segments.
			result = mDbFlashDataBlock.getEncryptionCompressionMethod();
		}
		else
		{
			// check the precondition
			MCDPrecondition.isAvailable(_encryptionCompressionMethod);

			result = _encryptionCompressionMethod;
		}

		return result;
	}

	/*
	 * @see asam.d.MCDDbBase#getObjectType()
	 */
	@Override
	public int getObjectType() throws MCDException
	{
		return 1209;
	}

	/*
	 * @see asam.d.MCDDbFlashData#isLateBound()
	 */
	@Override
	public boolean isLateBound() throws MCDException
	{
		return _isLateBound;
	}

}
