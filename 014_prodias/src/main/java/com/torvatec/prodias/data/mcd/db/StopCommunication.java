/*
 * Describes a stop-communication control primitive that always reports itself as a no-operation,
 * and provides the shared default NO_STOP. Apart from the type code, everything else is held by
 * the superclass.
 */
package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbFunctionalClasses;
import asam.d.MCDDbRequest;
import asam.d.MCDDbResponses;
import asam.d.MCDDbStopCommunication;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.db.FunctionalClasses;
import com.torvatec.prodias.collections.mcd.db.Responses;
import com.torvatec.prodias.util.DbObject;

public class StopCommunication extends AbstractControlPrimitive implements MCDDbStopCommunication {

  /**
   * Unlike StartCommunication.NO_START, this request is built without a parameter list. The
   * semantic passed is "COMMUNICATION" rather than the short name.
   */
  public static final MCDDbStopCommunication NO_STOP = new StopCommunication(new DbObject(
      "STOP_COMMUNICATION"), FunctionalClasses.NO_FUNCTIONAL_CLASSES, new Request(new DbObject(
      "#RtGen_STOP_COMMUNICATION")), Responses.NO_RESPONSES, "COMMUNICATION", true,
      RequestParameters.NO_REQUEST_PARAMS);

  public StopCommunication(DbObject pDbObject, MCDDbFunctionalClasses pMCDDbFunctionalClasses,
      MCDDbRequest pMCDDbRequest, MCDDbResponses pMCDDbResponses, String pSemantic, boolean pApiExecutable,
      RequestParameters pMCDDbPrimitiveComParams) {
    super(pDbObject, pMCDDbFunctionalClasses, pMCDDbRequest, pMCDDbResponses, pSemantic, pApiExecutable,
        pMCDDbPrimitiveComParams);
  }

  @Override
  public boolean isNoOperation() throws MCDException {
    // Returns true for every instance, including ones built with real requests.
    return true;
  }

  @Override
  public int getObjectType() throws MCDException {
    return 1181;
  }

}
