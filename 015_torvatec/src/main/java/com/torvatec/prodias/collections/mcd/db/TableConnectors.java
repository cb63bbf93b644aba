package com.torvatec.prodias.collections.mcd.db;

import asam.d.MCDDbTableRowConnector;
import asam.d.MCDDbTableRowConnectors;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.AbstractNamedCollection;

import java.util.Collection;

/**
 * Collection for the list of connectors.
 */
public class TableConnectors extends AbstractNamedCollection<MCDDbTableRowConnector> implements
		MCDDbTableRowConnectors {

	/**
	 * Generated serial version UID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor for a given table connectors collection.
	 * 
	 * @param pValues
	 *            to initialize this collection from.
	 * @throws MCDException
	 *             thrown if attribute can't be accessed from DB
	 */
	public TableConnectors(final Collection<MCDDbTableRowConnector> pValues) throws MCDException {
		// Fills the collection from pValues. MCDException propagates if reading an element fails.
		super(pValues);
	}

	/* (non-Javadoc)
	 * @see asam.d.MCDObject#getObjectType()
	 */
	@Override
	public int getObjectType() throws MCDException {
		// Fixed object type code for table connector collections, the same for every instance.
		return 3533;
	}

}
