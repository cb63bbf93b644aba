/*
 * Implements MCDDbUnitGroups without holding any items: every lookup, name listing, short-name
 * test and count throws the exception built by SystemException.createUnsupportedException. Only
 * getObjectType answers normally.
 */
package com.torvatec.prodias.collections.mcd.db;

import asam.d.MCDDbUnitGroup;
import asam.d.MCDDbUnitGroups;
import asam.d.MCDException;

import com.torvatec.prodias.exceptions.mcd.SystemException;
import com.torvatec.prodias.util.Unsupported;

/**
 * The collection of unit groups. 
 */
@Unsupported("UNIT-NOT")
public class UnitGroups implements MCDDbUnitGroups {

	/**
	 * The constructor for an empty unit groups collection.
	 * 
	 */
	public UnitGroups() {
		//
	}

	@Override
	public MCDDbUnitGroup getItemByIndex(final long pIndex)
			throws MCDException {
		// Throws for any index, because no items are ever held.
		throw SystemException.createUnsupportedException();
	}

	@Override
	public MCDDbUnitGroup getItemByName(final String pName)
			throws MCDException {
		throw SystemException.createUnsupportedException();
	}

	@Override
	public String[] getNames() throws MCDException {
		throw SystemException.createUnsupportedException();
	}

	@Override
	public boolean containsShortName(final String pShortName)
			throws MCDException {
		throw SystemException.createUnsupportedException();
	}

	@Override
	public long getCount() throws MCDException {
		// Does not report zero even though nothing is stored, so a caller that loops up to
		// getCount fails before the loop starts.
		throw SystemException.createUnsupportedException();
	}

	@Override
	public int getObjectType() throws MCDException {
		// The only method here that returns without throwing.
		return 3231;
	}

}
