/*
 * Adds a runtime mode to the data-primitive base and checks it once, at construction. Every other
 * constructor argument goes unchanged to the AbstractDataPrimitive constructor. The mode is then
 * compared against two accepted codes, and any other value throws IllegalArgumentException, so no
 * instance is created. getRuntimeMode returns the stored value as it is.
 */
package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbDataPrimitives;
import asam.d.MCDDbDiagService;
import asam.d.MCDDbFunctionalClasses;
import asam.d.MCDDbRequest;
import asam.d.MCDDbResponses;
import asam.d.MCDDbSpecialDataGroups;
import asam.d.MCDException;

import com.torvatec.prodias.util.DbObject;

import java.util.Map;

/**
 * A common base class for all service objects, like
 * {@link com.torvatec.prodias.mcd.db.DiagService DiagService},
 *
 *
 * Instances of these classes aggregate the APIs
 * {@link asam.d.MCDDbRequest MCDDbRequest} and
 * {@link asam.d.MCDDbResponses MCDDbResponses}.
 */
public abstract class AbstractDiagService extends AbstractDataPrimitive
                                          implements MCDDbDiagService
{

    /** serial version */
    private static final long serialVersionUID = 1L;

    /**
     * Assigned only in the constructor, after validation, so any constructed instance holds one of
     * the two accepted codes.
     */
    private int mRuntimeMode;


    /** Constructor */
    protected AbstractDiagService(             DbObject pDbObject,
                            final MCDDbFunctionalClasses   pMCDDbFunctionalClasses,
                            final MCDDbRequest             pMCDDbRequest,
                            final MCDDbResponses           pMCDDbResponses,
                            final String                   pSemantic,
                            final boolean                  pApiExecutable,
                            final MCDDbSpecialDataGroups   pMCDDbSDGs,
                            final boolean                  pContextDepended,
                            final int                      pRuntimeMode,
                            final RequestParameters        pMCDDbPrimitiveComParams,
                            final Map<String, MCDDbDataPrimitives> pRelatedPrimitives) {
        // Java requires super to be the first statement, so the parent's checks run before the
        // mode check. A bad runtime mode is reported only after those checks pass.
        super(pDbObject, pMCDDbFunctionalClasses, pMCDDbRequest, pMCDDbResponses, pSemantic, pApiExecutable, pMCDDbSDGs, pContextDepended, pMCDDbPrimitiveComParams, pRelatedPrimitives);
        // only the two known runtime modes are accepted
        if (pRuntimeMode == 26882 || pRuntimeMode == 26881)
        {
            mRuntimeMode = pRuntimeMode;
        } else
        {
            // For example, a mode of 0 fails both comparisons and throws "illegal runtime mode 0
            // detected".
            throw new IllegalArgumentException("illegal runtime mode " + pRuntimeMode + " detected");
        }
    }

    /** {@inheritDoc} */
    public int getRuntimeMode() throws MCDException {
        return mRuntimeMode;
    }


}
