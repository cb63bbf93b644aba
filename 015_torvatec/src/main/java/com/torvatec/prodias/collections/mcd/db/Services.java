package com.torvatec.prodias.collections.mcd.db;

import asam.d.MCDDbService;
import asam.d.MCDDbServices;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.AbstractNamedCollection;

import java.util.Collection;

/**
 * Collection containing services.
 */
public class Services extends AbstractNamedCollection<MCDDbService> implements
		MCDDbServices {

	/**
	 * Generated serial version UID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Creates a services instance, empty with initial capacity of
	 * 20 elements.
	 * 
	 * @see #Services(int)
	 */
	public Services() {
		// Starts with room for 20 elements. Use Services(int) when the expected size is known.
		super(20);
	}

	/**
	 * 
	 * @param pInitialCapacity
	 *            initial capacity.
	 * @see #Services()
	 */
	public Services(final int pInitialCapacity) {
		super(pInitialCapacity);
	}

	/**
	 * @param pDbServices
	 *            to copy from.
	 * @throws MCDException
	 *             in case of database access problems.
	 * @see #Services()
	 */
	public Services(final Collection<? extends MCDDbService> pDbServices)
			throws MCDException {
		// Fills this collection from the given services. Reading an element may throw
		// MCDException.
		super(pDbServices);
	}

	/*
	 * (non-Javadoc)
	 * @see asam.d.MCDObject#getObjectType()
	 */
	@Override
	public int getObjectType() throws MCDException {
		// Fixed object type code for service collections, independent of the contents.
		return 1178;
	}
}
