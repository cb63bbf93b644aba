/*
 * Variant identification and selection primitive built like VariantIdentification but bound to a
 * different executor. Construction is forwarded to AbstractControlPrimitive and getObjectType
 * returns its own fixed code. getPrimitiveExecutor returns the
 * VariantIdentificationAndSelectionExecutor singleton, so the two variant primitives differ only
 * in executor and type code.
 */
package com.torvatec.prodias.execution.primitives.mcd;

import asam.d.MCDDbDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDRequest;
import asam.d.MCDVariantIdentificationAndSelection;

import com.torvatec.prodias.execution.JobProcessor;
import com.torvatec.prodias.execution.PrimitiveExecutor;
import com.torvatec.prodias.execution.event.EventHandlerSupport;
import com.torvatec.prodias.execution.primitives.VariantIdentificationAndSelectionExecutor;

public class VariantIdentificationAndSelection
        extends AbstractControlPrimitive
        implements MCDVariantIdentificationAndSelection {
    /**
     * Stores nothing itself; the event handler, link and request stay with the superclass.
     */
    public VariantIdentificationAndSelection(EventHandlerSupport pParentEventHandler,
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
        return 1206;
    }

    /**
     * Returns the same shared instance on every call, so no executor is created per primitive.
     */
    @Override
    public PrimitiveExecutor getPrimitiveExecutor() {
        return VariantIdentificationAndSelectionExecutor.VIS_EXECUTOR;
    }
}
