/*
 * Control primitive whose request is kept in line with the communication parameters held by its
 * logical link. That is why it takes the concrete LogicalLink and Request types:
 * updateRequestParams is applied after construction and again after each reset to defaults. It
 * runs through the ComParamExecutor singleton and treats fetching from the interface as a no-op.
 */
package com.torvatec.prodias.execution.primitives.mcd;

import asam.d.MCDDbDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDProtocolParameterSet;

import com.torvatec.prodias.codec.mcd.Request;
import com.torvatec.prodias.execution.JobProcessor;
import com.torvatec.prodias.execution.PrimitiveExecutor;
import com.torvatec.prodias.execution.event.EventHandlerSupport;
import com.torvatec.prodias.execution.mcd.LogicalLink;
import com.torvatec.prodias.execution.primitives.ComParamExecutor;

public class ProtocolParameterSet
        extends AbstractControlPrimitive
        implements MCDProtocolParameterSet {
    public ProtocolParameterSet(EventHandlerSupport pParentEventHandler,
                                JobProcessor pJobProcessor,
                                MCDDbDiagComPrimitive pMCDDbDiagComPrimitive,
                                LogicalLink pMCDLogicalLink,
                                Request pMCDRequest)
            throws MCDException {
        // Built first, then filled from the link, so a new instance starts with the link's current
        // ComParam values.
        super(pParentEventHandler,
              pJobProcessor,
              pMCDDbDiagComPrimitive,
              pMCDLogicalLink,
              pMCDRequest);

        //
        // init actual request with values from ComParams
        //
        pMCDLogicalLink.updateRequestParams(pMCDRequest);
    }

    /**
     * Restores defaults, then copies the link's values over them, so link settings win; swapping
     * the steps would leave plain defaults in the request.
     */
    @Override
    public synchronized void resetToDefaultValues()
            throws MCDException {
        //
        // reset default values
        //
        super.resetToDefaultValues();

        //
        // update actual request with current values in ComParams
        //
        mMCDLogicalLink.updateRequestParams(mRequest);
    }

    @Override
    public int getObjectType()
            throws MCDException {
        return 1193;
    }

    @Override
    public PrimitiveExecutor getPrimitiveExecutor() {
        return ComParamExecutor.COM_PARAM_EXECUTOR;
    }

    @Override
    public void fetchValueFromInterface(String parameterName)
            throws MCDException {
        //nothing to do
    }

    @Override
    public void fetchValuesFromInterface()
            throws MCDException {
        //nothing to do
    }
}
