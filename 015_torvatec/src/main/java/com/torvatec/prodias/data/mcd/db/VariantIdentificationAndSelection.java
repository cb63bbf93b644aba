package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbFunctionalClasses;
import asam.d.MCDDbRequest;
import asam.d.MCDDbResponses;
import asam.d.MCDDbVariantIdentificationAndSelection;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.db.FunctionalClasses;
import com.torvatec.prodias.collections.mcd.db.Responses;
import com.torvatec.prodias.util.DbObject;

/**
 * This is a prodias layer implementation for an MCDDbVariantIdentificationAndSelection. It is used to combine the build
 * in functions VARIANTIDENTIFICATON and VARAINTSELECTION to one call.
 */
public class VariantIdentificationAndSelection extends AbstractControlPrimitive
    implements MCDDbVariantIdentificationAndSelection {

    /**
     * Serial UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Short name, which stands for this entry.
     */
    public static final String VARIANTIDENTIFICATIONANDSELECTION_SHORT_NAME = "VARIANTIDENTIFICATIONANDSELECTION";

    /**
     * Define a default NOOP object!
     */
    public static final MCDDbVariantIdentificationAndSelection DEFAULT_NOOP = new VariantIdentificationAndSelection(
        new DbObject(VARIANTIDENTIFICATIONANDSELECTION_SHORT_NAME), FunctionalClasses.NO_FUNCTIONAL_CLASSES,
        new Request(new DbObject("#RtGen_" + VARIANTIDENTIFICATIONANDSELECTION_SHORT_NAME)), Responses.NO_RESPONSES,
        "IDENTIFICATION", true, RequestParameters.NO_REQUEST_PARAMS, true);

    /**
     * the value of the attribute
     */
    private boolean mNoOperation;

    public VariantIdentificationAndSelection(DbObject pDbObject, MCDDbFunctionalClasses pMCDDbFunctionalClasses,
        MCDDbRequest pMCDDbRequest, MCDDbResponses pMCDDbResponses, String pSemantic, boolean pApiExecutable,
        RequestParameters pMCDDbPrimitiveComParams, boolean pNoOperation) {

        super(pDbObject, pMCDDbFunctionalClasses, pMCDDbRequest, pMCDDbResponses, pSemantic, pApiExecutable,
            pMCDDbPrimitiveComParams);

        // Reported as is by isNoOperation.
        this.mNoOperation = pNoOperation;
    }

    @Override
    public boolean isNoOperation() throws MCDException {
        return mNoOperation;
    }

    @Override
    public int getObjectType() throws MCDException {
        return 1183;
    }
}
