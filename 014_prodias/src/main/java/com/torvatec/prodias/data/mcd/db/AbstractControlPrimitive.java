/*
 * Base type for control primitives that adds no state or behaviour of its own: it passes every
 * constructor argument unchanged to the diagnostic communication primitive base and exists to give
 * subtypes the MCDDbControlPrimitive interface.
 */
package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbControlPrimitive;
import asam.d.MCDDbFunctionalClasses;
import asam.d.MCDDbRequest;
import asam.d.MCDDbResponses;

import com.torvatec.prodias.util.DbObject;

public abstract class AbstractControlPrimitive extends AbstractDiagComPrimitive
      implements MCDDbControlPrimitive {
   protected AbstractControlPrimitive(DbObject pDbObject,
         MCDDbFunctionalClasses pMCDDbFunctionalClasses, MCDDbRequest pMCDDbRequest,
         MCDDbResponses pMCDDbResponses, String pSemantic, boolean pApiExecutable,
         RequestParameters pMCDDbPrimitiveComParams) {
      super(pDbObject, pMCDDbFunctionalClasses, pMCDDbRequest, pMCDDbResponses, pSemantic,
            pApiExecutable, pMCDDbPrimitiveComParams);
   }
}
