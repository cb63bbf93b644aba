package com.torvatec.prodias.collections.mcd.db;

import asam.d.MCDDbResponse;
import asam.d.MCDDbResponses;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.AbstractNamedCollection;
import com.torvatec.prodias.exceptions.mcd.ProgramViolationException;

/**
 * Collection containing responses.
 */
public class Responses extends AbstractNamedCollection<MCDDbResponse> implements MCDDbResponses {
	
	/**
	 * Generated serial version UID
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Use instead of an empty list to indicate that no responses are available.
     */
    public static final MCDDbResponses NO_RESPONSES = new Responses() {
	
		/**
		 * Generated serial version UID.
		 */
		private static final long serialVersionUID = 1L;

		// The shared empty marker overrides addItem so it can never gain items. Every holder of
		// NO_RESPONSES sees the same instance.
		@Override
		public void addItem(final MCDDbResponse pItem) throws MCDException {
			// Adding to the marker is reported as a wrong collection state instead of being
			// ignored.
			throw new ProgramViolationException(com.torvatec.prodias.exceptions.mcd.Error.COLLECTION_WRONG_STATE);
		}
    }; 
		
	/* (non-Javadoc)
	 * @see asam.d.MCDObject#getObjectType()
	 */
	@Override
	public int getObjectType() throws MCDException {
		// Fixed object type code for response collections.
		return 1176;
	}
}
