package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbParameter;
import asam.d.MCDDbParameters;
import asam.d.MCDDbRequestParameter;
import asam.d.MCDDbRequestParameters;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.AbstractNamedCollection;
import com.torvatec.prodias.exceptions.mcd.ParameterizationException;
import com.torvatec.prodias.exceptions.mcd.ProgramViolationException;
import com.torvatec.prodias.exceptions.mcd.SystemException;
import com.torvatec.prodias.mcd.util.MCDPrecondition;

/**
 * A request includes at least one parameter, which evokes the positive or negative response. More
 * commonly, a request also contains further request parameters, which are sent to the ECU, together
 * with the request parameter that evokes the response. The request parameters can be used by the
 * ECU to interpret the diagnosis service.
 *
 */
public class RequestParameters extends AbstractNamedCollection<MCDDbRequestParameter>
        implements MCDDbRequestParameters {

    /** Immutable instance representing no request parameters. */
    public static final RequestParameters NO_REQUEST_PARAMS = new RequestParameters(0) {
        // Overridden so the shared empty instance can never receive items; adding throws a
        // ProgramViolationException.
        @Override
        public void addItem(MCDDbRequestParameter pItem) throws MCDException {
            throw new ProgramViolationException(com.torvatec.prodias.exceptions.mcd.Error.COLLECTION_WRONG_STATE);
        }
    };

    /**
     * Constructor without size being defined.
     */
    public RequestParameters() {
        super(20);
    }

    /**
     * Constructor with a size being defined.
     *
     * @param pInitialCapacity Number of initial collection capacity.
     */
    public RequestParameters(int pInitialCapacity) {
        super(pInitialCapacity);
    }

    /**
     * Constructor with a list of parameters.
     *
     * @param pDbParameters List of true database request parameters.
     * @throws MCDException Thrown if something goes wrong.
     */
    public RequestParameters(MCDDbParameters pDbParameters) throws MCDException {

        // Every item goes through addItem, so length keys are resolved in list order. A
        // variable-length parameter whose key comes later fails.
        MCDPrecondition.notNull(pDbParameters);

        long n = pDbParameters.getCount();
        for (long i = 0; i < n; ++i) {
            MCDDbParameter dbParameter = pDbParameters.getItemByIndex(i);
            // A single parameter that is not a request parameter aborts the whole construction.
            if (!(dbParameter instanceof MCDDbRequestParameter)) {
                throw SystemException.createCastException(
                        MCDDbRequestParameter.class.getSimpleName(), dbParameter);
            }
            addItem((MCDDbRequestParameter) dbParameter);
        }
    }

    /**
     * {@inheritDoc}
     */
    public int getObjectType() throws MCDException {
        return 3214;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public synchronized void addItem(MCDDbRequestParameter pItem) throws MCDException {
        // The item is appended only after its length key is resolved, so mSize does not count it
        // yet and the loop below searches only earlier items.
        if (pItem.isVariableLength()) {
            if (!(pItem instanceof RequestParameter)) {
                throw SystemException.createCastException(
                        "RequestParameter", pItem);
            }
            RequestParameter requestParam = (RequestParameter) pItem;
            String lengthKeyDopId = requestParam.getDopInformation().getLengthKeyDopId();
            // A variable-length parameter must name its length key DOP id; null is rejected.
            if (lengthKeyDopId == null) {
                throw new ParameterizationException(com.torvatec.prodias.exceptions.mcd.Error.DB_OBJECT_NOT_FOUND,
                        "lengthKeyDopId is null for variable length request parameter with short name '"
                        + pItem.getShortName() + '\'');
            }
            MCDDbRequestParameter lengthKey = null;

            // iterate over all previous parameters to find the length key
            for (int i = 0; i < mSize; ++i) {
                // Matching compares unique object identifiers with the DOP id, and the first
                // earlier match wins. Example: when the new item is the fourth, mSize is 3 and
                // indices 0 to 2 are searched.
                MCDDbRequestParameter item = (MCDDbRequestParameter) mItems[i];
                if (lengthKeyDopId.equals(item.getUniqueObjectIdentifier())) {
                    lengthKey = item;
                    break;
                }
            }
            // check found lengthKey
            if (lengthKey == null) {
                // A length key that follows the variable-length parameter, or does not exist, is
                // reported as not found.
                throw new ParameterizationException(com.torvatec.prodias.exceptions.mcd.Error.DB_OBJECT_NOT_FOUND,
                        "no length key found for variable length request parameter with short name '"
                        + pItem.getShortName() + '\'');
            }
            requestParam.setLengthKey(lengthKey);
        }
        super.addItem(pItem);
    }
}
