/*
 * Defines a diag service primitive that passes all its data to AbstractDiagService, which
 * validates the runtime mode. The only behaviour it adds is reporting a fixed object type of its
 * own.
 */
package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbDynIdClearComPrimitive;
import asam.d.MCDDbFunctionalClasses;
import asam.d.MCDDbRequest;
import asam.d.MCDDbResponses;
import asam.d.MCDDbSpecialDataGroups;
import asam.d.MCDException;

import com.torvatec.prodias.util.DbObject;

/**
 * A diagnostic primitive to clear dynamically defined data identifier for a specific ecu.
 *
 */
public class DynIdClearComPrimitive extends AbstractDiagService
                              implements MCDDbDynIdClearComPrimitive {

    private static final long serialVersionUID = 1L;

    /**
     * Constructor.
     */
    public DynIdClearComPrimitive(      DbObject                                pDbObject,
                               final MCDDbFunctionalClasses   pMCDDbFunctionalClasses,
                               final MCDDbRequest             pMCDDbRequest,
                               final MCDDbResponses           pMCDDbResponses,
                               final String                   pSemantic,
                               final boolean                  pApiExecutable,
                               final MCDDbSpecialDataGroups   pMCDDbSDGs,
                               final boolean                  pContextDepended,
                               final int                      pRuntimeMode,
                               final RequestParameters        pMCDDbPrimitiveComParams ){
        // Passes null as the related-primitives map, so this primitive gets no relation map from
        // its constructor. An invalid runtime mode throws IllegalArgumentException from the parent
        // constructor, and the object is not created.
        super(pDbObject, pMCDDbFunctionalClasses, pMCDDbRequest, pMCDDbResponses, pSemantic, pApiExecutable, pMCDDbSDGs, pContextDepended, pRuntimeMode, pMCDDbPrimitiveComParams, null);
    }

    /** {@inheritDoc} */
    @Override
    public int getObjectType() throws MCDException {
        // Replaces the object type reported higher in the class chain with this class's own
        // constant, so callers that branch on object type can tell this primitive apart.
        return 3237;
    }
}
