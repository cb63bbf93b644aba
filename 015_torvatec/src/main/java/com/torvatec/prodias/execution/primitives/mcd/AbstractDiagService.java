package com.torvatec.prodias.execution.primitives.mcd;

import asam.d.MCDDbDiagComPrimitive;
import asam.d.MCDDiagService;
import asam.d.MCDLogicalLink;
import asam.d.MCDRequest;

import com.torvatec.prodias.codec.CodecProcessor;
import com.torvatec.prodias.execution.JobProcessor;
import com.torvatec.prodias.execution.event.EventHandlerSupport;

/**
 * Base for diag services. It adds nothing to AbstractDataPrimitive and passes all arguments in the
 * same order.
 */
public abstract class AbstractDiagService extends AbstractDataPrimitive
        implements MCDDiagService {
    /**
     * 
     * @param pParentEventHandler
     *            parent event handler
     * @param pJobProcessor
     *            job processor
     * @param pMCDDbDiagComPrimitive
     *            database primitive
     * @param pMCDLogicalLink
     *            logical link the primitve belongs to
     * @param pMCDRequest
     *            request of the primitive
     * @param pCodecProcessor
     *            codec processor
     */
    protected AbstractDiagService(
            final EventHandlerSupport pParentEventHandler,
            final JobProcessor pJobProcessor,
            final MCDDbDiagComPrimitive pMCDDbDiagComPrimitive,
            final MCDLogicalLink pMCDLogicalLink,
            final MCDRequest pMCDRequest,
            final CodecProcessor pCodecProcessor) {
        // The codec processor must not be null; the parent constructor rejects null.
        super(pParentEventHandler, pJobProcessor, pMCDDbDiagComPrimitive,
                pMCDLogicalLink, pMCDRequest, pCodecProcessor);
    }
}
