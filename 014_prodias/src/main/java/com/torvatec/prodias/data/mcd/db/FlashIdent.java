/*
 * Stands for a flash ident whose ident values and read and write ident descriptions are
 * unavailable. All three getters throw the exception from
 * SystemException.createUnsupportedException. Only construction and getObjectType complete, so
 * code that reads idents from such an object must expect MCDException.
 */
package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbFlashIdent;
import asam.d.MCDDbIdentDescription;
import asam.d.MCDException;
import asam.d.MCDValues;

import com.torvatec.prodias.exceptions.mcd.SystemException;
import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.Unsupported;

@Unsupported("FLASH-NOT")
public class FlashIdent extends AbstractDbObject implements MCDDbFlashIdent
{
	public FlashIdent(DbObject pDbObject)
	{
		super(pDbObject);
	}
	
	/*
	 * @see asam.d.MCDDbFlashIdent#getIdentValues()
	 */
	@Override
	@Unsupported("FLASH-NOT")
	public MCDValues getIdentValues() throws MCDException
	{
		// Each data getter here throws rather than returning null, so a null check on the result
		// is no guard.
		throw SystemException.createUnsupportedException();
	}

	/*
	 * @see asam.d.MCDDbFlashIdent#getReadDbIdentDescription()
	 */
	@Override
	@Unsupported("FLASH-NOT")
	public MCDDbIdentDescription getReadDbIdentDescription() throws MCDException
	{
		throw SystemException.createUnsupportedException();
	}

	/*
	 * @see asam.d.MCDDbFlashIdent#getWriteDbIdentDescription()
	 */
	@Override
	@Unsupported("FLASH-NOT")
	public MCDDbIdentDescription getWriteDbIdentDescription() throws MCDException
	{
		throw SystemException.createUnsupportedException();
	}

	/*
	 * @see asam.d.MCDDbBase#getObjectType()
	 */
	@Override
	public int getObjectType() throws MCDException
	{
		return 1214;
	}
	
}
