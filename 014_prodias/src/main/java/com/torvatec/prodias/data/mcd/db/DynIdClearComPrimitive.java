/*
 * Concrete diagnostic service implementing MCDDbDynIdClearComPrimitive; it adds no state and only
 * supplies an object-type code, leaving request, responses, run-time mode and their checks to
 * AbstractDiagService.
 */
package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbAccessLevel;
import asam.d.MCDDbDynIdClearComPrimitive;
import asam.d.MCDDbFunctionalClasses;
import asam.d.MCDDbRequest;
import asam.d.MCDDbResponses;
import asam.d.MCDDbSpecialDataGroups;
import asam.d.MCDException;

import com.torvatec.prodias.util.DbObject;

public class DynIdClearComPrimitive extends AbstractDiagService implements MCDDbDynIdClearComPrimitive {

    public DynIdClearComPrimitive(DbObject pDbObject,
                                  MCDDbFunctionalClasses pMCDDbFunctionalClasses,
                                  MCDDbRequest pMCDDbRequest,
                                  MCDDbResponses pMCDDbResponses,
                                  String pSemantic,
                                  boolean pApiExecutable,
                                  MCDDbAccessLevel pMCDDbAccessLevel,
                                  MCDDbSpecialDataGroups pMCDDbSDGs,
                                  boolean pContextDepended,
                                  int pRuntimeMode,
                                  RequestParameters pMCDDbPrimitiveComParams) {
        // Forwards every argument unchanged and passes null as the related-primitive map, so
        // callers cannot attach related primitives here; an invalid run-time mode is still
        // rejected by the superclass.
        super(pDbObject,
              pMCDDbFunctionalClasses,
              pMCDDbRequest,
              pMCDDbResponses,
              pSemantic,
              pApiExecutable,
              pMCDDbAccessLevel,
              pMCDDbSDGs,
              pContextDepended,
              pRuntimeMode,
              pMCDDbPrimitiveComParams,
              null);
    }

    @Override
    public int getObjectType() throws MCDException {
        // Code 3237 differs from the 3215 and 3216 of the define and read variants, letting
        // callers tell these otherwise identical classes apart.
        return 3237;
    }
}
