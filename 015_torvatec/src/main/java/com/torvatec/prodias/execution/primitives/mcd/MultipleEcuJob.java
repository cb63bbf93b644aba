/*
 * Multiple-ECU job primitive that only fixes its identity. It forwards construction to
 * AbstractJob, reports a fixed type code and returns the shared JobExecutor singleton, the same
 * executor used by SingleEcuJob and FlashJob.
 */
package com.torvatec.prodias.execution.primitives.mcd;

import asam.d.MCDDbDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDMultipleEcuJob;
import asam.d.MCDRequest;

import com.torvatec.prodias.codec.CodecProcessor;
import com.torvatec.prodias.execution.JobProcessor;
import com.torvatec.prodias.execution.PrimitiveExecutor;
import com.torvatec.prodias.execution.event.EventHandlerSupport;
import com.torvatec.prodias.execution.primitives.JobExecutor;

public class MultipleEcuJob
        extends AbstractJob
        implements MCDMultipleEcuJob {
    /**
     * Adds no fields or checks; every argument is passed through in the order the superclass
     * constructor takes them.
     */
    public MultipleEcuJob(EventHandlerSupport pParentEventHandler,
                          JobProcessor pJobProcessor,
                          MCDDbDiagComPrimitive pMCDDbDiagComPrimitive,
                          MCDLogicalLink pMCDLogicalLink,
                          MCDRequest pMCDRequest,
                          CodecProcessor pCodecProcessor)
            throws MCDException {
        super(pParentEventHandler,
              pJobProcessor,
              pMCDDbDiagComPrimitive,
              pMCDLogicalLink,
              pMCDRequest,
              pCodecProcessor);
    }

    @Override
    public int getObjectType()
            throws MCDException {
        return 1192;
    }

    /**
     * Returns the shared instance rather than creating one, so all job primitives run through one
     * executor object.
     */
    @Override
    public PrimitiveExecutor getPrimitiveExecutor() {
        return JobExecutor.JOB_EXECUTOR;
    }
}
