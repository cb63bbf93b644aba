/*
 * Models the control primitive that ends communication, with the operation flag fixed to true and
 * a constant object type. NO_STOP is a placeholder whose request is built without parameters,
 * unlike the placeholder in StartCommunication, and whose semantic is "COMMUNICATION" rather than
 * its DbObject name. Transmission mode is not overridden here, so the inherited value applies.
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

/**
 * Beendet die Kommunikation mit der physikalischen Einheit (z. B. ECU).
 * 
 */
public class StopCommunication extends AbstractControlPrimitive implements MCDDbStopCommunication {

    private static final long serialVersionUID = 1L;

    /**
     * Stellvertreter für ein fehlendes Stop Communication.
     */
    public static final MCDDbStopCommunication NO_STOP = new StopCommunication(new DbObject("STOP_COMMUNICATION"),
                                                                               FunctionalClasses.NO_FUNCTIONAL_CLASSES,
                                                                               new Request(new DbObject("#RtGen_STOP_COMMUNICATION")),
                                                                               Responses.NO_RESPONSES,
                                                                               "COMMUNICATION",
                                                                               true,
                                                                               RequestParameters.NO_REQUEST_PARAMS);

    /**
     * Standard Konstruktor.
     */
    public StopCommunication(DbObject pDbObject,
                             MCDDbFunctionalClasses pMCDDbFunctionalClasses,
                             MCDDbRequest pMCDDbRequest,
                             MCDDbResponses pMCDDbResponses,
                             String pSemantic,
                             boolean pApiExecutable,
                             RequestParameters pMCDDbPrimitiveComParams) {
        // Pure pass-through to AbstractControlPrimitive; no state is added.
        super(pDbObject,
              pMCDDbFunctionalClasses,
              pMCDDbRequest,
              pMCDDbResponses,
              pSemantic,
              pApiExecutable,
              pMCDDbPrimitiveComParams);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isNoOperation() throws MCDException {
        // Returns true for every instance, including NO_STOP, regardless of its request or
        // parameters.
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getObjectType() throws MCDException {
        // A fixed type code, distinct from the one StartCommunication returns.
        return 1181;
    }
}
