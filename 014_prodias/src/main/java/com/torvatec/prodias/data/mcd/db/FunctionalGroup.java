/*
 * A functional group whose members are ECU base variants added one at a time through addMember.
 * The member collection starts empty, and getGroupMembers returns that same collection, so members
 * added later are visible to earlier callers.
 */
package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbEcuBaseVariant;
import asam.d.MCDDbEcuBaseVariants;
import asam.d.MCDDbFunctionalGroup;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.db.EcuBaseVariants;
import com.torvatec.prodias.mcd.util.MCDPrecondition;
import com.torvatec.prodias.util.DbObject;

public class FunctionalGroup extends AbstractEcu implements MCDDbFunctionalGroup {

	private EcuBaseVariants mMCDDbEcuBaseVariants = new EcuBaseVariants();

	public FunctionalGroup(DbObject pDbObject) {
		super(pDbObject);
	}

	public void addMember(MCDDbEcuBaseVariant pMCDDbEcuBaseVariant) throws MCDException {

		// Rejects a null member before it reaches the collection.
		MCDPrecondition.notNull(pMCDDbEcuBaseVariant);

		mMCDDbEcuBaseVariants.addItem(pMCDDbEcuBaseVariant);
	}

	@Override
	public MCDDbEcuBaseVariants getGroupMembers() throws MCDException {
		return mMCDDbEcuBaseVariants;
	}

	@Override
	public int getObjectType() throws MCDException {
		return 1162;
	}

}
