package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbFunctionalClasses;
import asam.d.MCDDbProtocolParameterSet;
import asam.d.MCDDbRequest;
import asam.d.MCDDbResponses;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.db.FunctionalClasses;
import com.torvatec.prodias.collections.mcd.db.Responses;
import com.torvatec.prodias.util.DbObject;

/**
 * An ECU may offer a set of control primitives as part of the ECU's base variant, ECU variant, ECU group or protocol
 * definition. These primitives can be executed at the ECU. The parameters for the execution are resembled by the
 * request parameters of the primitives in this container.
 * 
 * @see MCDDbProtocolParameterSet
 */
public class ProtocolParameterSet extends AbstractControlPrimitive implements MCDDbProtocolParameterSet {
    /** empty parameter set to aggregate */
    public static final MCDDbProtocolParameterSet EMPTY_COMPARAMS = new ProtocolParameterSet(
        new DbObject("#RtGen_ProtocolParameterSet"), FunctionalClasses.NO_FUNCTIONAL_CLASSES, //$NON-NLS-1$
        new Request(new DbObject("#RtGen_Request")), Responses.NO_RESPONSES, null, true, RequestParameters.NO_REQUEST_PARAMS); //$NON-NLS-1$

    /**
     * <code>
     * new ProtocolParameterSet(...)
     * </code>
     * 
     * @param pDbObject the db object
     * @param pMCDDbFunctionalClasses the functional classes
     * @param pMCDDbRequest the request
     * @param pMCDDbResponses the responses
     * @param pSemantic the semantic
     * @param pApiExecutable the API executable
     * @param pMCDDbPrimitiveComParams the request parameters
     */
    public ProtocolParameterSet(
        DbObject pDbObject,
        MCDDbFunctionalClasses pMCDDbFunctionalClasses,
        MCDDbRequest pMCDDbRequest,
        MCDDbResponses pMCDDbResponses,
        String pSemantic,
        boolean pApiExecutable,
        RequestParameters pMCDDbPrimitiveComParams) {

        // The shared empty set passes a null semantic through this constructor.
        super(pDbObject, pMCDDbFunctionalClasses, pMCDDbRequest, pMCDDbResponses, pSemantic, pApiExecutable,
            pMCDDbPrimitiveComParams);

    }

    @Override
    public int getTransmissionMode() throws MCDException {
        // The same value for every instance; no constructor argument affects it.
        return 27137;
    }

    @Override
    public boolean isNoOperation() throws MCDException {
        // Every instance reports a no-operation, the shared empty set included.
        return true;
    }

    @Override
    public int getObjectType() throws MCDException {
        return 1171;
    }
}
