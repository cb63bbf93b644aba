package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbParameter;
import asam.d.MCDDbParameters;
import asam.d.MCDDbResponseParameter;
import asam.d.MCDDbResponseParameters;
import asam.d.MCDException;
import asam.d.MCDValue;

import com.torvatec.prodias.collections.mcd.AbstractNamedCollection;
import com.torvatec.prodias.exceptions.mcd.ProgramViolationException;
import com.torvatec.prodias.exceptions.mcd.SystemException;
import com.torvatec.prodias.mcd.Interval;
import com.torvatec.prodias.mcd.util.MCDPrecondition;

/**
 * Contains a collection of response parameters.
 * 
 *
 */
public class ResponseParameters extends AbstractNamedCollection<MCDDbResponseParameter> implements MCDDbResponseParameters {

    /** Use this constant if there is not any response parameter. */
    public static final ResponseParameters NO_RESPONSE_PARAMS = new ResponseParameters(0) {

        // The shared empty instance must stay empty for everyone holding it, so any add fails with
        // a wrong-state program violation.
        @Override
        public void addItem(MCDDbResponseParameter pItem) throws MCDException {
            throw new ProgramViolationException(com.torvatec.prodias.exceptions.mcd.Error.COLLECTION_WRONG_STATE);
        }
    };

    /**
     * Searches the {@link MCDDbResponseParameters} parameter for a {@link MCDDbResponseParameter} whose interval contains the specified
     * value.
     * 
     * @param pDbResponseParameters
     *            the {@link MCDDbResponseParameters} parameter to be search in.
     * @param pValue
     *            to be searched for.
     * @return the {@link MCDDbResponseParameter} whose interval contains the value, or <code>null</code> if no such found.
     * @throws MCDException
     *             if there is an MCD error.
     */
    public static MCDDbResponseParameter findByIntervalMatch(MCDDbResponseParameters pDbResponseParameters, MCDValue pValue) throws MCDException {
    	
        // Both arguments must be non-null before any item is read.
        MCDPrecondition.notNull(pDbResponseParameters);
        MCDPrecondition.notNull(pValue);

        // Items are scanned in index order, so when intervals overlap, the lowest index wins. An
        // empty collection or no match yields null.
        for (int index = 0; index < pDbResponseParameters.getCount(); index++) {
            MCDDbResponseParameter responseParameter = pDbResponseParameters.getItemByIndex(index);
            if (Interval.isInInterval(responseParameter.getInterval(), pValue)) {
                return responseParameter;
            }
        }

        return null;
    }

    public ResponseParameters() {
        // Default initial capacity of 20 items.
        super(20);
    }

    public ResponseParameters(int pInitialCapacity) {
        super(pInitialCapacity);
    }

    /**
     * Keeps the item order of the source. Every item must be a response parameter; the first one
     * that is not aborts construction with a cast exception, and no partial collection reaches the
     * caller.
     */
    public ResponseParameters(MCDDbParameters pDbParameters) throws MCDException {

        MCDPrecondition.notNull(pDbParameters);

        // The count is read once, so items added to the source during the loop are not copied.
        long size = pDbParameters.getCount();

        // Fill new collection of response parameters
        for (long index = 0; index < size; index++) {
            MCDDbParameter dbParameter = pDbParameters.getItemByIndex(index);
            if (!(dbParameter instanceof MCDDbResponseParameter)) {
                throw SystemException.createCastException(MCDDbResponseParameter.class.getSimpleName(), dbParameter);
            }
            addItem((MCDDbResponseParameter)dbParameter);
        }
    }

	@Override
	public int getObjectType() throws MCDException {
		// Fixed object type code for response parameter collections.
		return 1175;
	}
}
