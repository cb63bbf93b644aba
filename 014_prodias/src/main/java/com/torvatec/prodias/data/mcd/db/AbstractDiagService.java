/*
 * Adds a run-time mode to the data-primitive base for diagnostic services: the constructor hands
 * every other argument to AbstractDataPrimitive, then admits only two mode values and stores the
 * accepted one for getRuntimeMode.
 */
package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbAccessLevel;
import asam.d.MCDDbDataPrimitives;
import asam.d.MCDDbDiagService;
import asam.d.MCDDbFunctionalClasses;
import asam.d.MCDDbRequest;
import asam.d.MCDDbResponses;
import asam.d.MCDDbSpecialDataGroups;
import asam.d.MCDException;

import com.torvatec.prodias.util.DbObject;

import java.util.Map;

public abstract class AbstractDiagService extends AbstractDataPrimitive implements MCDDbDiagService {

    /**
     * Written only by the constructor after validation, so every constructed service holds one of
     * the two accepted values; being private, subclasses cannot change it.
     */
    private int mRuntimeMode;

    protected AbstractDiagService(DbObject pDbObject,
                                  MCDDbFunctionalClasses pMCDDbFunctionalClasses,
                                  MCDDbRequest pMCDDbRequest,
                                  MCDDbResponses pMCDDbResponses,
                                  String pSemantic,
                                  boolean pApiExecutable,
                                  MCDDbAccessLevel pMCDDbAccessLevel,
                                  MCDDbSpecialDataGroups pMCDDbSDGs,
                                  boolean pContextDepended,
                                  int pRuntimeMode,
                                  RequestParameters pMCDDbPrimitiveComParams,
                                  Map<String, MCDDbDataPrimitives> pRelatedPrimitives) {
        // The superclass runs first, so its own argument checks fire before the mode is examined;
        // a bad mode still throws, but only after that construction work.
        super(pDbObject,
              pMCDDbFunctionalClasses,
              pMCDDbRequest,
              pMCDDbResponses,
              pSemantic,
              pApiExecutable,
              pMCDDbAccessLevel,
              pMCDDbSDGs,
              pContextDepended,
              pMCDDbPrimitiveComParams,
              pRelatedPrimitives);
        // only the two T_SDType run-time modes are accepted
        if (pRuntimeMode != 26882 && pRuntimeMode != 26881) {
            // Any other value, for example 0, ends construction with the message "illegal runtime
            // mode 0 detected"; 26881 and 26882 pass.
            throw new IllegalArgumentException("illegal runtime mode " + pRuntimeMode + " detected");
        }
        mRuntimeMode = pRuntimeMode;
    }

    /**
     * Returns the run-time mode with which the service should be executed
     *
     * @return one of the defined constants of type T_SDType
     */
    public int getRuntimeMode() throws MCDException {
        return mRuntimeMode;
    }

}
