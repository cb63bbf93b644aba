/*
 * Stands for a flash filter whose start, end and size getters are not implemented. Each one throws
 * the exception from SystemException.createUnsupportedException, and only construction and
 * getObjectType succeed. Callers can hold such objects and read their type, but cannot read filter
 * bounds from them.
 */
package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbFlashFilter;
import asam.d.MCDException;

import com.torvatec.prodias.exceptions.mcd.SystemException;
import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.Unsupported;

@Unsupported("FLASH-NOT")
public class FlashFilter extends AbstractDbObject implements MCDDbFlashFilter
{

	public FlashFilter(DbObject pDbObject)
	{
		super(pDbObject);
	}

	/*
	 * @see asam.d.MCDDbFlashFilter#getFilterEnd()
	 */
	@Override
	@Unsupported("FLASH-NOT")
	public long getFilterEnd() throws MCDException
	{
		throw SystemException.createUnsupportedException();
	}

	/*
	 * @see asam.d.MCDDbFlashFilter#getFilterSize()
	 */
	@Override
	@Unsupported("FLASH-NOT")
	public long getFilterSize() throws MCDException
	{
		throw SystemException.createUnsupportedException();
	}

	/*
	 * @see asam.d.MCDDbFlashFilter#getFilterStart()
	 */
	@Override
	@Unsupported("FLASH-NOT")
	public long getFilterStart() throws MCDException
	{
		throw SystemException.createUnsupportedException();
	}

	/*
	 * @see asam.d.MCDDbBase#getObjectType()
	 */
	@Override
	public int getObjectType() throws MCDException
	{
		// Unlike the three filter getters, this one returns a value instead of throwing.
		return 1212;
	}

}
