/*
 * Groups three collections for one ECU memory: base variants, flash sessions and variants. All
 * three are handed in at construction, and each getter returns its collection unchanged. This
 * class holds only references, so changes made to those collections elsewhere show through its
 * getters. The fields are assigned once in the constructor and never reassigned.
 */
package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbEcuBaseVariants;
import asam.d.MCDDbEcuMem;
import asam.d.MCDDbEcuVariants;
import asam.d.MCDDbFlashSessions;
import asam.d.MCDException;

import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.Precondition;

public class EcuMem extends AbstractDbObject implements MCDDbEcuMem
{
	private MCDDbEcuBaseVariants	mMCDDbEcuBaseVariants;
	private MCDDbFlashSessions		mMCDDbFlashSessions;
	private MCDDbEcuVariants		mMCDDbEcuVariants;

	public EcuMem(DbObject pDbObject, MCDDbEcuBaseVariants pMCDDbEcuBaseVariants, MCDDbFlashSessions pMCDDbFlashSessions,
			MCDDbEcuVariants pMCDDbEcuVariants)
	{
		super(pDbObject);
		// All three collections are checked for null before any field is assigned, so the getters
		// can hand them out without further checks.
		Precondition.notNull(pMCDDbEcuBaseVariants, "MCDDbEcuBaseVariants");
		Precondition.notNull(pMCDDbFlashSessions, "MCDDbFlashSessions");
		Precondition.notNull(pMCDDbEcuVariants, "MCDDbEcuVariants");
		mMCDDbEcuBaseVariants = pMCDDbEcuBaseVariants;
		mMCDDbFlashSessions = pMCDDbFlashSessions;
		mMCDDbEcuVariants = pMCDDbEcuVariants;
	}

	/*
	 * @see asam.d.MCDDbEcuMem#getBaseVariants()
	 */
	@Override
	public MCDDbEcuBaseVariants getBaseVariants() throws MCDException
	{
		return mMCDDbEcuBaseVariants;
	}

	/*
	 * @see asam.d.MCDDbEcuMem#getFlashSessions()
	 */
	@Override
	public MCDDbFlashSessions getFlashSessions() throws MCDException
	{
		return mMCDDbFlashSessions;
	}

	/*
	 * @see asam.d.MCDDbEcuMem#getVariants()
	 */
	@Override
	public MCDDbEcuVariants getVariants() throws MCDException
	{
		return mMCDDbEcuVariants;
	}

	/*
	 * @see asam.d.MCDDbBase#getObjectType()
	 */
	@Override
	public int getObjectType() throws MCDException
	{
		return 3211;
	}

}
