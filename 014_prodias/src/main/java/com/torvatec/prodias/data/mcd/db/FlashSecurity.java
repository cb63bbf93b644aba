/*
 * Stands for flash security data whose checksum, signature, security method and validity getters
 * are all unimplemented. Each throws the exception from
 * SystemException.createUnsupportedException. Only the constructor and getObjectType complete
 * normally, so code reading any of the four values from an instance has to handle MCDException.
 */
package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbFlashSecurity;
import asam.d.MCDException;
import asam.d.MCDValue;

import com.torvatec.prodias.exceptions.mcd.SystemException;
import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.Unsupported;

@Unsupported("FLASH-NOT")
public class FlashSecurity extends AbstractDbObject implements MCDDbFlashSecurity
{
	public FlashSecurity(DbObject pDbObject)
	{
		super(pDbObject);
	}
	
	/*
	 * @see asam.d.MCDDbFlashSecurity#getFlashwareChecksum()
	 */
	@Override
	@Unsupported("FLASH-NOT")
	public MCDValue getFlashwareChecksum() throws MCDException
	{
		// All four getters behave the same way, and none falls back to a default value.
		throw SystemException.createUnsupportedException();
	}

	/*
	 * @see asam.d.MCDDbFlashSecurity#getFlashwareSignature()
	 */
	@Override
	@Unsupported("FLASH-NOT")
	public MCDValue getFlashwareSignature() throws MCDException
	{
		throw SystemException.createUnsupportedException();
	}

	/*
	 * @see asam.d.MCDDbFlashSecurity#getSecurityMethod()
	 */
	@Override
	@Unsupported("FLASH-NOT")
	public MCDValue getSecurityMethod() throws MCDException
	{
		throw SystemException.createUnsupportedException();
	}

	/*
	 * @see asam.d.MCDDbFlashSecurity#getValidity()
	 */
	@Override
	@Unsupported("FLASH-NOT")
	public MCDValue getValidity() throws MCDException
	{
		throw SystemException.createUnsupportedException();
	}

	/*
	 * @see asam.d.MCDDbBase#getObjectType()
	 */
	@Override
	public int getObjectType() throws MCDException
	{
		// The only value this class returns is this fixed constant.
		return 1218;
	}
	
}
