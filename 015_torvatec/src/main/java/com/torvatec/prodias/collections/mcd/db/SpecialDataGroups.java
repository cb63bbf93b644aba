package com.torvatec.prodias.collections.mcd.db;

import asam.d.MCDDbSpecialDataGroup;
import asam.d.MCDDbSpecialDataGroups;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.AbstractCollection;
import com.torvatec.prodias.exceptions.mcd.ProgramViolationException;

/**
 * Collection containing special data groups.
 */
public class SpecialDataGroups extends AbstractCollection<MCDDbSpecialDataGroup> implements
		MCDDbSpecialDataGroups {

	/**
	 * Default constructor.
	 */
	public SpecialDataGroups() {
		//
	}
	
	/**
	 * Constructor which combines 2 com.torvatec.prodias.collections.mcd.db.SpecialDataGroups into 1 instance.
	 * 
	 * @param pDbSDGs1
	 *            list of com.torvatec.prodias.collections.mcd.db.SpecialDataGroups
	 * @param pDbSDGs2
	 *            list of com.torvatec.prodias.collections.mcd.db.SpecialDataGroups
	 * @throws MCDException
	 *             thrown if attribute can't be accessed from DB
	 */
	public SpecialDataGroups(final MCDDbSpecialDataGroups pDbSDGs1,
			final MCDDbSpecialDataGroups pDbSDGs2) throws MCDException {
		// Presizes to the combined count so both lots fit; for example, 3 + 4 gives a capacity of
		// 7.
		super((int) (pDbSDGs1.getCount() + pDbSDGs2.getCount()));
		// copy first lot
		long cnt = pDbSDGs1.getCount();
		long i = 0;
		// The first lot is added first and keeps its index order.
		while (i < cnt) {
			addItem(pDbSDGs1.getItemByIndex(i));
			i++;
		}
		// copy second lot
		cnt = pDbSDGs2.getCount();
		// The index is reset for the second lot. Its items follow all of the first, so with 3
		// items already copied, its index 0 lands at position 3.
		i = 0;
		while (i < cnt) {
			addItem(pDbSDGs2.getItemByIndex(i));
			i++;
		}
	}

	/**
	 * Generated serial version UID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Use instead of an empty list to indicate that no SDGs are available.
	 */
	public static final MCDDbSpecialDataGroups NO_SDGS = new SpecialDataGroups() {
		/**
		 * Generated serial version UID.
		 */
		private static final long serialVersionUID = 1L;

		// The shared empty marker rejects additions, so it stays empty for every user.
		@Override
		public void addItem(final MCDDbSpecialDataGroup pItem)
				throws MCDException {
			throw new ProgramViolationException(com.torvatec.prodias.exceptions.mcd.Error.COLLECTION_WRONG_STATE);
		}
	};

	/*
	 * (non-Javadoc)
	 * @see asam.d.MCDObject#getObjectType()
	 */
	@Override
	public int getObjectType() throws MCDException {
		// Fixed object type code for SDG collections.
		return 3239;
	}
}
