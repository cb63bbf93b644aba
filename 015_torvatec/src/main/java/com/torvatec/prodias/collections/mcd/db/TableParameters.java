package com.torvatec.prodias.collections.mcd.db;

import asam.d.MCDDbTableParameter;
import asam.d.MCDDbTableParameters;
import asam.d.MCDException;
import asam.d.MCDValue;

import com.torvatec.prodias.collections.mcd.AbstractNamedCollection;

import java.util.Collection;

/**
 * Collection for the list of table parameters.
 */
public class TableParameters extends AbstractNamedCollection<MCDDbTableParameter> implements
		MCDDbTableParameters {

	/**
	 * Generated serial version UID.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor for a given table parameters collection.
	 * 
	 * @param pValues
	 *            to initialize this collection from.
	 * @throws MCDException
	 *             thrown if attribute can't be accessed from DB
	 */
	public TableParameters(final Collection<MCDDbTableParameter> pValues) throws MCDException {
		super(pValues);
	}
	
	/**
	 * Constructor for an empty table parameters collection.
	 * 
	 */
	public TableParameters() {
		//
	}
	
	/*
	 * (non-Javadoc)
	 * @see asam.d.MCDDbTableParameters#getItemByKey(asam.d.MCDValue)
	 */
	public MCDDbTableParameter getItemByKey(final MCDValue pKey)
			throws MCDException {
		// Linear scan in index order. The first parameter whose key equals pKey wins, so a later
		// one with the same key is never returned.
		for (long i = 0; i < getCount(); i++) {
			final MCDDbTableParameter dbTableParameter = getItemByIndex(i);
			final MCDValue key = dbTableParameter.getKey();
			// pKey is the receiver, so a null pKey throws NullPointerException.
			if (pKey.equals(key)) {
				return dbTableParameter;
			}
		}
		// When nothing matches, the result is null, not an exception.
		return null;
	}
	
	/* (non-Javadoc)
	 * @see asam.d.MCDObject#getObjectType()
	 */
	@Override
	public int getObjectType() throws MCDException {
		// Fixed object type code for table parameter collections.
		return 3461;
	}

}
