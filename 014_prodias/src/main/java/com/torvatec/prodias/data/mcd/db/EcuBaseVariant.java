/*
 * Models a base ECU variant that owns a collection of its member variants. addMember fills that
 * collection, and getDbEcuVariants hands out the same live instance, so variants added later are
 * visible through references obtained earlier.
 */
package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbEcuBaseVariant;
import asam.d.MCDDbEcuVariant;
import asam.d.MCDDbEcuVariants;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.db.EcuVariants;
import com.torvatec.prodias.mcd.util.MCDPrecondition;
import com.torvatec.prodias.util.DbObject;

public class EcuBaseVariant extends AbstractEcu implements MCDDbEcuBaseVariant
{
	/**
	 * Created empty together with the object and never reassigned, so every caller of
	 * getDbEcuVariants shares this one collection.
	 */
	private EcuVariants	mMCDDbEcuVariants	= new EcuVariants();

	public EcuBaseVariant(DbObject pDbObject)
	{
		super(pDbObject);
	}

	/**
	 * add a new MCDDbEcuVariant as a member of this EcuBaseVariant
	 */
	public void addMember(MCDDbEcuVariant pMCDDbEcuVariant) throws MCDException
	{
		MCDPrecondition.notNull(pMCDDbEcuVariant);
		// The variant is appended as given, with no check for one already present.
		mMCDDbEcuVariants.addItem(pMCDDbEcuVariant);
	}

	/*
	 * @see asam.d.MCDDbEcuBaseVariant#getDbEcuVariants()
	 */
	@Override
	public MCDDbEcuVariants getDbEcuVariants() throws MCDException
	{
		return mMCDDbEcuVariants;
	}

	/*
	 * @see asam.d.MCDDbBase#getObjectType()
	 */
	@Override
	public int getObjectType() throws MCDException
	{
		return 1156;
	}
}
