/*
 * Built-in variant identification control primitive. It adds a no-operation flag to the request,
 * responses and functional classes that AbstractControlPrimitive holds. A ready-made shared
 * instance serves where no database-defined primitive is supplied.
 */
package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbFunctionalClasses;
import asam.d.MCDDbRequest;
import asam.d.MCDDbResponses;
import asam.d.MCDDbVariantIdentification;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.db.FunctionalClasses;
import com.torvatec.prodias.collections.mcd.db.Responses;
import com.torvatec.prodias.util.DbObject;

public class VariantIdentification extends AbstractControlPrimitive implements MCDDbVariantIdentification {

    private static final long serialVersionUID = 1L;

    public static final String VARIANTIDENTIFICATION_SHORT_NAME = "VARIANTIDENTIFICATION";

    /**
     * Shared default instance. It has no functional classes, no responses and no request
     * parameters, and its request's short name is "#RtGen_" followed by the short name. Its
     * semantic is "IDENTIFICATION", and both the API-executable and no-operation flags are true.
     */
    public static final MCDDbVariantIdentification DEFAULT_NOOP = new VariantIdentification(
        new DbObject(VARIANTIDENTIFICATION_SHORT_NAME), FunctionalClasses.NO_FUNCTIONAL_CLASSES, new Request(
            new DbObject("#RtGen_" + VARIANTIDENTIFICATION_SHORT_NAME)), Responses.NO_RESPONSES, "IDENTIFICATION", true,
        RequestParameters.NO_REQUEST_PARAMS, true);

    /**
     * the value of the attribute
     */
    private boolean mNoOperation;

    /**
     * Every argument except pNoOperation goes unchanged to AbstractControlPrimitive; only the flag
     * is kept in this class.
     */
    public VariantIdentification(DbObject pDbObject, MCDDbFunctionalClasses pMCDDbFunctionalClasses,
        MCDDbRequest pMCDDbRequest, MCDDbResponses pMCDDbResponses, String pSemantic, boolean pApiExecutable,
        RequestParameters pMCDDbPrimitiveComParams, boolean pNoOperation) {
        super(pDbObject, pMCDDbFunctionalClasses, pMCDDbRequest, pMCDDbResponses, pSemantic, pApiExecutable,
            pMCDDbPrimitiveComParams);

        this.mNoOperation = pNoOperation;
    }

    @Override
    public boolean isNoOperation() throws MCDException {
        // Returns the flag exactly as given to the constructor; no method in this class changes it
        // afterwards.
        return mNoOperation;
    }

    @Override
    public int getObjectType() throws MCDException {
        return 1182;
    }
}
