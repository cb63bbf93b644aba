/*
 * Variant identification control primitive that contributes only its identity. Construction is
 * forwarded unchanged to AbstractControlPrimitive and getObjectType returns a fixed code.
 * getPrimitiveExecutor returns the VariantIdentificationExecutor singleton, to which execution of
 * this primitive is handed.
 */
package com.torvatec.prodias.execution.primitives.mcd;

import asam.d.MCDDbDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDRequest;
import asam.d.MCDVariantIdentification;

import com.torvatec.prodias.execution.JobProcessor;
import com.torvatec.prodias.execution.PrimitiveExecutor;
import com.torvatec.prodias.execution.event.EventHandlerSupport;
import com.torvatec.prodias.execution.primitives.VariantIdentificationExecutor;

public class VariantIdentification
        extends AbstractControlPrimitive
        implements MCDVariantIdentification {
    /**
     * Declares no checked exception, unlike ProtocolParameterSet, since nothing beyond the
     * superclass call happens here.
     */
    public VariantIdentification(EventHandlerSupport pParentEventHandler,
                                 JobProcessor pJobProcessor,
                                 MCDDbDiagComPrimitive pMCDDbDiagComPrimitive,
                                 MCDLogicalLink pMCDLogicalLink,
                                 MCDRequest pMCDRequest)
    {
        super(pParentEventHandler,
              pJobProcessor,
              pMCDDbDiagComPrimitive,
              pMCDLogicalLink,
              pMCDRequest);
    }

    @Override
    public int getObjectType()
            throws MCDException {
        return 1205;
    }
    /**
     * Returns the same shared instance on every call rather than one per primitive.
     */
    @Override
    public PrimitiveExecutor getPrimitiveExecutor() {
        return VariantIdentificationExecutor.VI_EXECUTOR;
    }
}
