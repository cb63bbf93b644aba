package com.torvatec.prodias.collections.mcd.db;

import asam.d.MCDDbTable;
import asam.d.MCDDbTables;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.AbstractNamedCollection;
import com.torvatec.prodias.mcd.util.MCDPrecondition;

import java.util.Collection;

/**
 * The collection of tables.
 */
public class Tables extends AbstractNamedCollection<MCDDbTable> implements
		MCDDbTables {

	/**
	 * Generated serial version UID.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Gets a table instance by semantic, returns a collection of all matching
	 * tables.
	 * 
	 * @param pSemantic
	 *            to fetch
	 * @param pDbTables
	 *            to fetch from
	 * @return collection of matching tables.
	 * @throws MCDException
	 *             in case of database access problems.
	 */
	public static MCDDbTables getBySemanticAttribute(final String pSemantic,
			final MCDDbTables pDbTables) throws MCDException {
		// Both arguments must be non-null; this is checked before any database access.
		MCDPrecondition.notNull(pSemantic);
		MCDPrecondition.notNull(pDbTables);

		// An empty input is returned as is rather than copied, so the caller may get back the very
		// same instance.
		if (pDbTables.getCount() == 0) {
			return pDbTables;
		}

		// Results go into a new collection; the input is never modified.
		Tables dbTables = new Tables();

		for (int i = 0; i < pDbTables.getCount(); i++) {
			MCDDbTable table = pDbTables.getItemByIndex(i);
			// Called on pSemantic, so a table whose semantic is null simply does not match.
			// Matches keep their input order.
			if (pSemantic.equals(table.getSemantic())) {
				dbTables.addItem(table);
			}
		}
		return dbTables;
	}	
	
	/**
	 * Constructor for a given tables collection.
	 * 
	 * @param pValues
	 *            to initialize this collection from.
	 * @throws MCDException
	 *             thrown if attribute can't be accessed from DB
	 */
	public Tables(final Collection<? extends MCDDbTable> pValues) throws MCDException {
		super(pValues);
	}

	/**
	 * Default constructor.
	 */
	public Tables() {
		//
	}

	/* (non-Javadoc)
	 * @see asam.d.MCDObject#getObjectType()
	 */
	@Override
	public int getObjectType() throws MCDException {
		// Fixed object type code for table collections.
		return 3464;
	}

}
